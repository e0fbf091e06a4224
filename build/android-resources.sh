#!/bin/sh
# Unpacks the AARs that Maven copied into target/aars, puts their classes on the class paths,
# compiles every library's res/ and the app's src/main/res with aapt2 and links them into
# target/app.ap_ and the R classes under target/generated-sources/r.
set -e
target="$1"
framework="$2"
work="$target/aar-unpacked"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
flats=""
packages=""
for scope in main test; do
  [ -d "$target/aars/$scope" ] || continue
  if [ "$scope" = main ]; then out="$target/classes"; else out="$target/test-classes"; fi
  for aar in "$target/aars/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    [ "$scope" = test ] && [ -f "$target/aars/main/$name.aar" ] && continue
    dir="$work/$name"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'
      [ -f "$jar" ] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true; }
    done
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      [ -f "$dir/res.flata" ] || aapt2 compile --dir "$dir/res" -o "$dir/res.flata"
      flats="$flats -R $dir/res.flata"
    fi
    if [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      case "$pkg" in
        androidx.cardview|androidx.coordinatorlayout|"") ;;
        *) packages="$packages:$pkg" ;;
      esac
    fi
  done
done
rm -f "$target/app-res.flata"
aapt2 compile --dir src/main/res -o "$target/app-res.flata"
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt2 link -o "$target/app.ap_" -I "$framework" --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay --min-sdk-version 23 --target-sdk-version 34 \
  --java "$target/generated-sources/r" --custom-package com.obdetra.fexlog \
  --extra-packages "${packages#:}" $flats -R "$target/app-res.flata"
