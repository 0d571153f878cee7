package {{PACKAGE}};

/**
 * The editor of the {{NAME}} component.
 */
public class {{NAME}}Editor
{
}
