package {{PACKAGE}};

/**
 * The handler of the {{NAME}} plugin.
 */
public class {{NAME}}Handler
{
}
