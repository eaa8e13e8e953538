#!/usr/bin/env bash
# Maven runs this in generate-sources: it puts the AARs' classes on the class paths, packages the
# app's resources with theirs through Debian's aapt, and writes the libraries' R classes and
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aars" "$T/aapt" "$T/generated-sources/r"
mkdir -p "$T/aars" "$T/aapt/gen" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# Unpacks each AAR of a class-path file; its jars go into the given classes folder, less R classes.
unpack() {
  local list=$1 dest=$2 aar name
  tr ':' '\n' < "$list" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$T/aars/$name"
    echo "$name" >> "$T/aars/$(basename "$list")"
    for jar in "$T/aars/$name/classes.jar" "$T/aars/$name"/libs/*.jar; do
      [ -f "$jar" ] || continue
      rm -rf "$T/aapt/jar" && mkdir -p "$T/aapt/jar"
      unzip -qo "$jar" -d "$T/aapt/jar"
      find "$T/aapt/jar" \( -name 'R.class' -o -name 'R$*.class' \) -delete
      cp -r "$T/aapt/jar/." "$dest/"
    done
  done
}
unpack "$T/aars.txt" "$T/classes"
unpack "$T/test-aars.txt" "$T/test-classes"

# aapt1 reads no AAPT2-only syntax: rewrite it in the unpacked copies.
res_args=(-S src/main/res)
while read -r name; do
  res="$T/aars/$name/res"
  [ -d "$res" ] || continue
  find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  find "$res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
  res_args+=(-S "$res")
done < "$T/aars/aars.txt"

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  "${res_args[@]}" -J "$T/aapt/gen" --output-text-symbols "$T/aapt" -F "$T/resources.ap_"

# One R class per library package, with the symbols of its own R.txt and aapt's final values.
python3 - "$T" <<'EOF'
import os, re, sys
t = sys.argv[1]
final = {}
for line in open(f"{t}/aapt/R.txt"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    final[(typ, name)] = (kind, value)
packages = {}
for name in open(f"{t}/aars/aars.txt").read().split():
    d = f"{t}/aars/{name}"
    if not os.path.exists(f"{d}/R.txt"):
        continue
    pkg = re.search(r'package="([^"]+)"', open(f"{d}/AndroidManifest.xml").read()).group(1)
    syms = packages.setdefault(pkg, {})
    for line in open(f"{d}/R.txt"):
        parts = line.split(" ", 3)
        if len(parts) == 4 and (parts[1], parts[2]) in final:
            syms.setdefault(parts[1], set()).add(parts[2])
for pkg, syms in packages.items():
    out = [f"package {pkg};", "public final class R {"]
    for typ in sorted(syms):
        out.append(f"  public static final class {typ} {{")
        for name in sorted(syms[typ]):
            kind, value = final[(typ, name)]
            out.append(f"    public static {kind} {name} = {value};")
        out.append("  }")
    out.append("}")
    folder = f"{t}/generated-sources/r/{pkg.replace('.', '/')}"
    os.makedirs(folder, exist_ok=True)
    open(f"{folder}/R.java", "w").write("\n".join(out) + "\n")
EOF

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.android.movies
EOF
