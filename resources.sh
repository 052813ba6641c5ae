# Unpacks the support libraries' AARs (their classes into target/classes, Robolectric's own
# into target/test-classes) and runs aapt: R for the app and each library, and the resource apk.
set -e
cd target
mkdir -p classes test-classes generated-sources/r assets
res= packages=
for aar in aar/*/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
for aar in test-aar/*/*.aar; do
  unzip -qo "$aar" classes.jar -d "${aar%.aar}"
  unzip -qo "${aar%.aar}/classes.jar" -d test-classes
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
  -J generated-sources/r -F resources.ap_
