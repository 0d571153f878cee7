package {{PACKAGE}};

/**
 * A handler of type com.engineous.sdk.component.ComponentHandler.
 */
public class {{NAME}}
{
}
