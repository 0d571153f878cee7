package {{PACKAGE}};

/**
 * Checks that the handler of the {{NAME}} component can be created.
 */
public class {{NAME}}HandlerTest
{
	public static void main(String[] args)
	{
		System.out.println(new {{NAME}}Handler() != null ? "passed" : "failed");
	}
}
