package {{PACKAGE}};

/**
 * The handler of the {{NAME}} component.
 */
public class {{NAME}}Handler
{
}
