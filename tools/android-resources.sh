#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class path, compiles
# the resources with Debian's aapt into R classes and target/resources.ap_, and makes the TLS key
# store of the local server replacement (stubs/server) with keytool.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-aar-classes $T/generated-sources/r $T/stub-tls
res_args=()
packages=(com.easebuzz.payment.kit)
for scope in main test; do
  dest=$T/classes
  [ $scope = test ] && dest=$T/test-aar-classes
  for aar in $T/aar/$scope/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$dest"
    [ $scope = test ] && continue
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -s "$dir/R.txt" ] && [ "$pkg" != androidx.core ] && [[ " ${packages[*]} " != *" $pkg "* ]]; then
      packages+=("$pkg")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
if [ ! -f $T/stub-tls/truststore.p12 ]; then
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=appointments.example \
    -ext SAN=dns:appointments.example,dns:api.example,dns:service.example,dns:clientservice.example,dns:localhost,ip:127.0.0.1 -keystore $T/stub-tls/server.p12 \
    -storetype PKCS12 -storepass changeit -keypass changeit
  keytool -exportcert -alias server -keystore $T/stub-tls/server.p12 -storepass changeit -file $T/stub-tls/server.cer
  keytool -importcert -noprompt -alias server -file $T/stub-tls/server.cer -keystore $T/stub-tls/truststore.p12 \
    -storetype PKCS12 -storepass changeit
fi
