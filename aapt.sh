#!/bin/bash
# Unpacks the AARs' classes into the build's classes and makes R and the resource apk with Debian's aapt.
set -e
build=${1:-target}
out=$build/generated-sources/r; mkdir -p $out $build/classes
res=""; pk=""
for a in $build/aar/*.aar; do
  d=${a%.aar}; mkdir -p $d; unzip -qo $a classes.jar 'res/*' AndroidManifest.xml R.txt -d $d 2>/dev/null || true
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -x "META-INF/*" -d $build/classes > /dev/null 2>&1
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] && res="$res -S $d/res"
  [ -s $d/R.txt ] && pk="$pk:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
aapt package -f -m -J $out -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $res --auto-add-overlay \
  --extra-packages ${pk#:} -I /usr/share/android-framework-res/framework-res.apk -F $build/resources.ap_
