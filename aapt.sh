#!/bin/bash
# Run by Maven before compiling: unpacks the AARs that the build copied to target/aar (their classes
# into target/classes, their res for aapt), makes R.java and the resource package with aapt, and
# tells Robolectric where they are.
set -e
t=$PWD/target
mkdir -p $t/classes $t/test-classes/com/android/tools
res=() pk=()
for a in $t/aar/*.aar; do
	d=$t/aar-x/$(basename $a .aar)
	rm -rf $d && mkdir -p $d
	unzip -qo $a -d $d
	[ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $t/classes
	[ -d $d/res ] && res+=(-S $d/res)
	[ -f $d/R.txt ] && pk+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2))
done
rm -rf $t/generated-sources/r && mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
	-I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
	--extra-packages $(IFS=:; echo "${pk[*]}") -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<END
android_resource_apk=$t/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.dordeza.zopoz.com
END
