#!/usr/bin/env bash
# Android steps Maven lacks: unpack the AARs that Maven resolved (their classes onto the class path),
# link the app's resources over theirs with aapt2, and generate R for the app and the libraries.
# Arguments: build directory, directory of the copied app sources (emptied here), R output directory.
set -euo pipefail
build=$1; app_src=$2; r_src=$3
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$app_src"
mkdir -p "$build/aar" "$build/classes" "$build/test-classes" "$build/res" "$r_src"

# The six library R classes already in src/main/java must not be generated again.
own_r=" androidx.lifecycle.ktx androidx.lifecycle.runtime androidx.lifecycle.viewmodel.ktx androidx.lifecycle.viewmodel.savedstate androidx.savedstate.ktx com.google.android.play.core.client "
overlays=(); packages=()
IFS=: read -r -a aars < "$build/aars.txt" || true
for aar in "${aars[@]}"; do
  name=$(basename "$aar" .aar)
  dir="$build/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  # androidx.test (brought by Robolectric) is for tests only
  case "$aar" in */androidx/test/*) classes="$build/test-classes" ;; *) classes="$build/classes" ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$build/res/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$build/res/$name.zip"
    overlays+=(-R "$build/res/$name.zip")
  fi
  # an R class for each library package whose bytecode reads it
  if [ -n "$pkg" ] && [[ "$own_r" != *" $pkg "* ]] && [ -f "$dir/classes.jar" ] \
     && (unzip -p "$dir/classes.jar" || true) | grep -aq "${pkg//.//}/R\\$"; then
    packages+=("$pkg")
  fi
done

rm -f "$build/res/app.zip"
aapt2 compile --dir "$base/src/main/res" -o "$build/res/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
rm -rf "$r_src" && mkdir -p "$r_src"
aapt2 link -o "$build/resources.ap_" -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" \
  --java "$r_src" -A "$base/src/main/assets" --extra-packages "$extra" --auto-add-overlay "${overlays[@]}" -R "$build/res/app.zip"
