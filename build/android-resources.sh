#!/usr/bin/env bash
# Puts the AARs (target/aars/*.aar) to work: their classes on the class path,
# their resources linked with the app's by Debian's aapt into R and target/resources.ap_,
# and the test_config.properties that tells Robolectric where those resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
# AARs that only the tests use
TEST_AARS="monitor espresso-idling-resource"

# nothing to do when the inputs are the ones of the last run
code_packages=$(grep -rhoE '^import [a-zA-Z0-9_.]+\.R$' src/main/java | sed 's/^import //; s/\.R$//' | sort -u)
stamp=$( { echo $code_packages; find "$0" "$MANIFEST" src/main/res "$T"/aars -type f -printf '%p %T@\n' | sort; } | md5sum)
[ -f "$T/resources.ap_" ] && [ "$(cat "$T/android-resources.stamp" 2>/dev/null)" = "$stamp" ] && exit 0

rm -rf "$T/aar" "$T/aar-res" "$T/generated-sources/r"
mkdir -p "$T/aar"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/aar-res" "$T/generated-sources/r"

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qo "$aar" -d "$dir"
  out="$T/classes"
  for t in $TEST_AARS; do [ "$name" = "$t" ] && out="$T/test-classes"; done
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$out"
  fi
  if [ -f "$dir/AndroidManifest.xml" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$T/aar-res/$name"
    # what Debian's aapt 1 rejects in compiled AAR resources
    find "$T/aar-res/$name" -path '*/values*/*.xml' -exec perl -pi -e '
      s{<id name="([^"]*)"/>}{<item type="id" name="$1"/>}g;
      s{<attr\b[^>]*>}{my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge' {} +
    find "$T/aar-res/$name" -path '*/layout*/*.xml' -exec sed -i 's|="@id/|="@+id/|g' {} +
    res_args+=(-S "$T/aar-res/$name")
  fi
done

# every package that the code imports R from gets the same R
extra=$(printf '%s\n' "${packages[@]}" $code_packages | sort -u | paste -sd:)

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=$package
EOF
echo "$stamp" > "$T/android-resources.stamp"
