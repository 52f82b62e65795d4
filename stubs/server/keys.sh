#!/bin/bash
# Creates, if missing, the stub server's key store target/stub/server.p12 (self-signed RSA 2048,
# PKCS12, password "changeit", a SAN for every name in stubs/server/hosts) and the trust store
# target/stub/trust.jks holding its certificate (JKS, password "changeit"). Uses the JDK's keytool.
set -e
cd "$(dirname "$0")/../.."
mkdir -p target/stub
KEYTOOL=keytool
[ -n "$JAVA_HOME" ] && [ -x "$JAVA_HOME/bin/keytool" ] && KEYTOOL="$JAVA_HOME/bin/keytool"
if [ ! -f target/stub/server.p12 ]; then
  rm -f target/stub/trust.jks
  SAN=$(grep -v '^#' stubs/server/hosts | awk 'NF>=2 {for (i=2;i<=NF;i++) print "dns:" $i}' | paste -sd, -)
  "$KEYTOOL" -genkeypair -alias stub -keyalg RSA -keysize 2048 -storetype PKCS12 \
    -keystore target/stub/server.p12 -storepass changeit -keypass changeit \
    -dname CN=stub -validity 3650 -ext "SAN=$SAN"
fi
if [ ! -f target/stub/trust.jks ]; then
  "$KEYTOOL" -exportcert -alias stub -keystore target/stub/server.p12 -storetype PKCS12 \
    -storepass changeit -rfc -file target/stub/server.crt
  "$KEYTOOL" -importcert -noprompt -alias stub -file target/stub/server.crt \
    -keystore target/stub/trust.jks -storetype JKS -storepass changeit
fi
