#!/usr/bin/env bash
# Starts the stand-ins and runs a command through them; by default the main window.
#   stubs/run.sh                          the main window (galvitro.atMainFrame)
#   stubs/run.sh galvitro.TrailWareFrame  another main class
#   stubs/run.sh mvn -B test              any other command
# It makes the https certificate (stubs/keystore.p12, not committed), starts StubServer on
# 127.0.0.1:80 and :443 (needs root) and waits until it listens, puts stubs/bin (cscript, the
# browser) first on PATH, makes the stand-in browser the default one (XDG_*), and runs the command
# inside a D-Bus session; the server stops when the command ends. Its log is stubs/work/server.log,
# the browser's stubs/work/browser.log.
set -eu
here=$(cd "$(dirname "$0")" && pwd)
root=$(dirname "$here")
[ -n "${DBUS_SESSION_BUS_ADDRESS:-}" ] || exec dbus-run-session -- "$0" "$@"
work="$here/work"
mkdir -p "$work"
keystore="$here/keystore.p12"
if [ ! -f "$keystore" ]; then
    keytool -genkeypair -alias stubs -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.twitter.com \
        -ext SAN=dns:api.twitter.com,dns:twitpic.com,dns:localhost -storetype PKCS12 \
        -keystore "$keystore" -storepass changeit -keypass changeit 2>/dev/null
fi
java "$here/StubServer.java" "$keystore" changeit "$work/uploads" > "$work/server.log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null || true' EXIT
until grep -q '^listening' "$work/server.log"; do
    kill -0 $server 2>/dev/null || { cat "$work/server.log" >&2; exit 1; }
    sleep 0.2
done
export PATH="$here/bin:$PATH" XDG_DATA_HOME="$here/xdg" XDG_CONFIG_HOME="$here/xdg" STUB_BROWSER_LOG="$work/browser.log"
jvm_options="-Djdk.net.hosts.file=$here/hosts -Djavax.net.ssl.trustStore=$keystore -Djavax.net.ssl.trustStorePassword=changeit"
case "${1:-galvitro.atMainFrame}" in
    galvitro.*) java $jvm_options -cp "$root/target/classes:$root/target/dependency/*" "${1:-galvitro.atMainFrame}" ;;
    *) "$@" ;;
esac
