# Unpacks the AARs in target/aars: their classes go to target/classes and their res/, beside the
# app's, to Debian's aapt, which writes R (target/r) and the resources apk that Robolectric loads.
set -e
cd target
mkdir -p aar classes r test-classes/com/android/tools
res=
for f in aars/*.aar; do
  d=aar/$(basename "$f" .aar)
  rm -rf "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ ! -f "$j" ] || unzip -qo "$j" -d classes
  done
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=..> nor a format on an android: attribute.
    find "$d/res" -name '*.xml' -exec sed -i -E \
      's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res="$res -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_ -J r --extra-packages \
  androidx.appcompat:androidx.appcompat.resources:androidx.constraintlayout.widget:androidx.core:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.navigation:androidx.navigation.common:androidx.navigation.fragment:androidx.savedstate
printf 'android_merged_manifest=%s/../src/main/AndroidManifest.xml\nandroid_resource_apk=%s/resources.ap_\n' "$PWD" "$PWD" \
  > test-classes/com/android/tools/test_config.properties
