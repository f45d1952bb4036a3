#!/usr/bin/env bash
# Resource step of the build (run by maven-antrun-plugin in generate-sources):
# unpacks the AARs' classes, pins the ids of the committed R.java, runs Debian's aapt and writes
# Robolectric's test_config.properties. See ../shared/DESIGN.md, "Resources".
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/generated-res" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes" "$T/generated-res/values" "$T/generated-sources/r"

RES_ARGS=()
PKGS=()
unpack() { # $1 = aar dir, $2 = classes output; resources of the main AARs only
  for aar in "$T"/aar/"$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    x="$T/aar-x/$name"
    mkdir -p "$x"
    unzip -q -o "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
    [ "$1" = main ] || continue
    case "$name" in
      support-*|animated-vector-drawable-*|appcompat-v7-*) ;;  # old support library: classes only
      *) if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then RES_ARGS+=(-S "$x/res"); fi ;;
    esac
    if [ -n "$pkg" ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then PKGS+=("$pkg"); fi
  done
}
unpack main "$T/classes"
unpack test "$T/test-classes"

# public.xml: the committed R.java's ids for every resource src/main/res defines.
python3 - "$T/generated-res/values/public.xml" <<'EOF'
import os, re, sys, glob
res = "src/main/res"
defined = {}
def add(t, n): defined.setdefault(t, set()).add(n)
for d in glob.glob(res + "/*"):
    t = os.path.basename(d).split("-")[0]
    for f in glob.glob(d + "/*"):
        n = os.path.basename(f).split(".")[0]
        text = open(f, encoding="utf-8", errors="ignore").read() if f.endswith(".xml") else ""
        if t == "values":
            for m in re.finditer(r'<(string|color|dimen|style|array|string-array|integer|bool|item)\b([^>]*)>', text):
                tag, attrs = m.group(1), m.group(2)
                nm = re.search(r'name="([^"]+)"', attrs)
                if not nm: continue
                if tag == "item":
                    ty = re.search(r'type="([^"]+)"', attrs)
                    if not ty: continue
                    tag = ty.group(1)
                tag = {"string-array": "array"}.get(tag, tag)
                add(tag, nm.group(1))
        else:
            add(t, n)
        for m in re.finditer(r'@\+id/([A-Za-z0-9_]+)', text):
            add("id", m.group(1))
java = open("src/main/java/com/bravavio/keepjung/R.java", encoding="utf-8").read()
out = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', java, re.S):
    t, body = m.group(1), m.group(2)
    if t in ("attr", "styleable"): continue
    names = {n.replace(".", "_"): n for n in defined.get(t, ())}
    for n, v in re.findall(r'public static final int (\w+) = (\d+);', body):
        if n in names:
            if t == "id":
                out.append('  <item type="id" name="%s"/>' % n)
            out.append('  <public type="%s" name="%s" id="0x%08x"/>' % (t, names[n], int(v)))
out.append("</resources>")
open(sys.argv[1], "w").write("\n".join(out) + "\n")
EOF

EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
if [ -d src/main/assets ]; then ASSETS=(-A src/main/assets); fi
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S "$T/generated-res" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" -I "$FRAMEWORK" -F "$T/resources.ap_" -m \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA"
rm -f "$T/generated-sources/r/com/bravavio/keepjung/R.java"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.bravavio.keepjung
EOF
