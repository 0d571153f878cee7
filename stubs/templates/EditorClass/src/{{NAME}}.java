package {{PACKAGE}};

/**
 * A editor of type com.engineous.desktop.sdk.DesktopEditor.
 */
public class {{NAME}}
{
}
