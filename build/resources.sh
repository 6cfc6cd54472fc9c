#!/bin/bash
# Build step run by Maven (generate-sources): puts the classes of every AAR on the class path,
# links the app's resources with aapt2 against Debian's framework-res.apk, keeping the ids of the
# checked-in R.java files, and builds the native stand-in libraries of stubs/native.
set -euo pipefail
T=$(realpath "$1"); FW=$2; JH=${3:-${JAVA_HOME:-}}
cd "$(dirname "$0")/.."
X=$T/aar-x; A=$T/aapt
mkdir -p "$X" "$A" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/native"

extra=()
libzips=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$X/$name
  dest=$T/classes
  case $name in monitor-*|core-1.*-test*) dest=$T/test-classes ;; esac
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/versions/*' 'module-info.class'
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      aapt2 compile --dir "$d/res" -o "$A/$name.zip"
    fi
    touch "$d/.done"
  fi
  if [ -f "$A/$name.zip" ]; then
    libzips+=(-R "$A/$name.zip")
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# Pin every resource to the id that the checked-in R.java files give it.
for r in $(grep -rl --include=R.java '^public final class R ' src/main/java); do
  pkg=$(sed -n 's/^package \(.*\);/\1/p' "$r")
  awk '/static final class/{t=$5} /public static int [a-zA-Z_0-9]+ = (0x)?[0-9a-f]+;/{n=$4; v=$6; sub(";","",v); if (v !~ /^0x/) v=sprintf("0x%08x", v); if (t != "styleable") print "com.elbelor.yunboat:" t "/" n " = " v}' "$r"
done | sort -u > "$A/stable-ids.txt"

rm -f "$A/app.zip"
aapt2 compile --dir src/main/res -o "$A/app.zip"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml "${libzips[@]}" -R "$A/app.zip" \
  --auto-add-overlay "${assets[@]}" --stable-ids "$A/stable-ids.txt" --java "$T/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" --output-text-symbols "$A/R.txt" \
  -o "$T/resources.ap_"
# Folder entries for the assets' subfolders, as packagers write them: Robolectric's AssetManager.list
# finds subfolders only through such entries (aapt2 writes none).
[ -d src/main/assets ] && python3 - "$T/resources.ap_" <<'PY'
import os, sys, zipfile
with zipfile.ZipFile(sys.argv[1], 'a') as z:
    have = set(z.namelist())
    for root, dirs, _ in os.walk('src/main/assets'):
        for d in sorted(dirs):
            name = os.path.relpath(os.path.join(root, d), 'src/main') + '/'
            if name not in have:
                z.writestr(zipfile.ZipInfo(name), b'')
PY
# The checked-in R classes stay the ones compiled.
for r in $(grep -rl --include=R.java '^public final class R ' src/main/java); do
  rm -f "$T/generated-sources/r/${r#src/main/java/}"
done

# Native stand-ins, built for this machine.
if [ -d stubs/native ]; then
  for d in stubs/native/*/; do
    lib=$(basename "$d")
    gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" "$d"*.c -o "$T/native/lib$lib.so"
  done
fi
