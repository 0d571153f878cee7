package {{PACKAGE}};

/**
 * The runtime of the {{NAME}} component.
 */
public class {{NAME}}Runtime
{
}
