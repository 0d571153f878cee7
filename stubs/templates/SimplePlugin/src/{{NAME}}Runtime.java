package {{PACKAGE}};

/**
 * The runtime of the {{NAME}} plugin.
 */
public class {{NAME}}Runtime
{
}
