#!/usr/bin/env bash
# Run by Maven: unpacks the AARs in target/aar (classes into target/classes), rewrites their
# resources for Debian's aapt (aapt1), and makes the R classes and target/app.apk for Robolectric.
set -euo pipefail
t=target
rm -rf "$t/lib" "$t/generated-sources/r"
mkdir -p "$t/lib" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=()
packages=()
for aar in "$t"/aar/*.aar; do
    dir="$t/lib/$(basename "$aar" .aar)"
    # res/*-v3?/ needs the colours of API 31 and later, which the API 29 framework lacks.
    unzip -qqo "$aar" classes.jar 'libs/*.jar' AndroidManifest.xml 'res/*' -x 'res/*-v3?/*' -d "$dir" 2>/dev/null || [ $? -eq 11 ]
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$t/classes" 2>/dev/null; fi
    done
    if [ -d "$dir/res" ]; then
        find "$dir/res" -name '*.xml' -exec sed -i -E \
            -e 's/<id name=/<item type="id" name=/g' \
            -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' \
            -e 's/<attr name="android:lStar" *\/>/<attr name="android_lStar" format="float"\/>/g' \
            -e 's/<dimen name="([^"]*)">([^<]*%)<\/dimen>/<item type="dimen" name="\1">\2<\/item>/g' {} +
        if [ -d "$dir/res/layout" ]; then sed -i 's/"@id\//"@+id\//g' "$dir"/res/layout*/*.xml; fi
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/app.apk"
echo "android_resource_apk=$PWD/$t/app.apk" > "$t/test-classes/com/android/tools/test_config.properties"
