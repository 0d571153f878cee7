#!/bin/sh
# Starts the Eclipse IDE with the five plug-ins installed, on a fresh workspace under target/.
# The IDE is the one the build materializes in ide/target/products; it is built first if missing.
# Without a DISPLAY the IDE runs under Xvfb. Extra arguments go to Eclipse.
set -e
cd "$(dirname "$0")"
case "$(uname -m)" in
	aarch64|arm64) ARCH=aarch64 ;;
	*) ARCH=x86_64 ;;
esac
PRODUCT=ide/target/products/com.ralvefen.ide.isightdeveloper.ide/linux/gtk/$ARCH
if [ ! -d "$PRODUCT" ]; then
	mvn -B install -DskipTests
fi
rm -rf target/workspace
mkdir -p target
set -- java -jar "$PRODUCT"/plugins/org.eclipse.equinox.launcher_*.jar -data target/workspace -consoleLog "$@"
if [ -z "$DISPLAY" ]; then
	exec xvfb-run -a -s "-screen 0 1280x1024x24" "$@"
fi
exec "$@"
