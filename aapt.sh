#!/usr/bin/env bash
# Run by Maven before compiling: unpacks the AARs copied into target/aar (and the test-only ones in
# target/aar-test) onto the class paths, and makes the app's and the libraries' R classes and the
# resource apk for Robolectric with Debian's aapt.
set -e
cd target
res=() pkgs=
for a in aar/*.aar; do
  d=aar-x/$(basename "$a" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d classes -x 'META-INF/*'; done
  if [ -d "$d/res" ]; then
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/'
    res+=(-S "$d/res")
  fi
  pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
done
for a in aar-test/*.aar; do
  unzip -p "$a" classes.jar > aar-test/classes.jar && unzip -qo aar-test/classes.jar -d test-classes -x 'META-INF/*'
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${pkgs#:}" -J generated-sources/r -F resources.ap_
