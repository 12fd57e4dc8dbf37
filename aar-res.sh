#!/bin/bash
# Called by exec-maven-plugin in generate-sources.
#  - unpacks every AAR listed (in classpath order) by dependency:list into target/aar/
#  - puts classes.jar (+ libs/*.jar) into target/classes (test-scope AARs: target/test-classes), R classes dropped
#  - compiles app res + all AAR res with aapt v1 into one resource apk, R.java for the app and every library package
#  - writes com/android/tools/test_config.properties for Robolectric's binary resource mode
# usage: aar-res.sh BASEDIR BUILDDIR
set -euo pipefail
BASE=$1; OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
# R and BuildConfig stay in the code's namespace; the manifest's package is the application id
APP_PKG=com.renrato.gosell

rm -rf "$OUT/aar" "$OUT/generated-sources/r" "$OUT/merged-assets"
mkdir -p "$OUT/aar" "$OUT/generated-sources/r" "$OUT/merged-assets" "$OUT/classes" "$OUT/test-classes/com/android/tools"

RES_ARGS=(-S "$BASE/src/main/res")
PKGS=()
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$OUT/merged-assets/"
n=0
# lines look like "   group:artifact:aar:version:scope:/abs/path.aar" (maybe followed by " -- module ...")
while read -r line; do
  coords=${line%% -- *}
  IFS=: read -r g a t v scope path <<<"$coords"
  [ "$t" = aar ] || continue
  n=$((n + 1)); d="$OUT/aar/$(printf %03d $n)-$g-$a"
  mkdir -p "$d"; unzip -qo "$path" -d "$d"
  cls="$OUT/classes"; [ "$scope" = test ] && cls="$OUT/test-classes"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qqo "$j" -d "$cls"
    # a stray R class from a library jar would shadow the one aapt generates below
    zipinfo -1 "$j" | grep -E '(^|/)R(\$[^/]*)?\.class$' | (cd "$cls" && xargs -r rm -f) || true
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects: <id name=".."/>, a format on an android: attr,
    # and @id/x used before the @+id/x that declares it (aapt v1 compiles XML top-down)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e '/name="android:/s# format="[^"]*"##' \
      -e '/<attr name="android:lStar"\/>/d' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$OUT/merged-assets/"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # a library needs an R class only if it has or uses resources (non-empty R.txt)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ -s "$d/R.txt" ]; then PKGS+=("$pkg"); fi
done <"$OUT/aar-deps.txt"

# attrs that a <declare-styleable> names without a format and that no res dir defines: aapt2 creates
# them, aapt v1 fails ("unable to find attribute"); define them (format any) in a last, generated res dir
TAGS=$(for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do find "${RES_ARGS[i]}" -path '*/values*/*.xml'; done |
  xargs grep -hoE '<attr\s[^>]*>' || true)
comm -23 <(grep -vE 'format=|[^/]>$' <<<"$TAGS" | sed -nE 's/.*name="([^":]*)".*/\1/p' | sort -u) \
         <(grep -E 'format=|[^/]>$' <<<"$TAGS" | sed -nE 's/.*name="([^"]*)".*/\1/p' | sort -u) \
  >"$OUT/aar/missing-attrs.txt"
if [ -s "$OUT/aar/missing-attrs.txt" ]; then
  mkdir -p "$OUT/aar/zz-missing-attrs/res/values"
  { echo '<resources>'; sed 's/.*/  <attr name="&"\/>/' "$OUT/aar/missing-attrs.txt"; echo '</resources>'; } \
    >"$OUT/aar/zz-missing-attrs/res/values/attrs.xml"
  RES_ARGS+=(-S "$OUT/aar/zz-missing-attrs/res")
fi

printf '%s\n' "${RES_ARGS[@]}" >"$OUT/aar/res-args.txt"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" -A "$OUT/merged-assets" \
  -I "$FRAMEWORK" --custom-package "$APP_PKG" --extra-packages "$EXTRA" \
  -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_"
{ set +x; } 2>/dev/null
# android:lStar (API 31) is not in framework-res 29 and was dropped above; androidx.core's classes still read
# R.styleable.ColorStateListItem_android_lStar, so point it at the library's own lStar attr
grep -rl 'ColorStateListItem_lStar' "$OUT/generated-sources/r" | xargs -r sed -i -E \
  's/^( *public static (final )?int ColorStateListItem_lStar *= *([0-9]+);)/\1\n    public static \2int ColorStateListItem_android_lStar = \3;/'

cat >"$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$OUT/merged-assets
android_custom_package=$APP_PKG
EOF
echo "aar-res: $n AARs, ${#RES_ARGS[@]} res args, R for $APP_PKG + ${#PKGS[@]} library packages"
