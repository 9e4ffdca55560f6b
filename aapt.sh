#!/usr/bin/env bash
# Unpacks the AARs that Maven copied onto the class paths and links the resources with Debian's aapt.
T=target; rm -rf $T/aar/x; mkdir -p $T/aar/x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""; P=""
for a in $T/aar/main/*.aar $T/aar/test/*.aar; do
  [ -f "$a" ] || continue
  d=$T/aar/x/$(basename $a .aar); mkdir -p $d; (cd $d && unzip -qo ../../../../$a)
  case $a in */test/*) c=$T/test-classes;; *) c=$T/classes;; esac
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $c; done
  [ -d $d/res ] && [ $c = $T/classes ] || continue
  [ -f $d/res/values/values.xml ] && sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' $d/res/values/values.xml
  S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -s $d/R.txt ] && [ $p != androidx.cardview ] && P="$P:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I $FRAMEWORK_RES -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.elrarel.keyboard.forr.android.app\n' \
  $PWD/src/main/AndroidManifest.xml $PWD/$T/resources.ap_ > $T/test-classes/com/android/tools/test_config.properties
