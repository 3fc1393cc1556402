# Unpacks each AAR into target/classes (androidx.test into target/test-classes) and makes R and resources.ap_ with Debian's aapt.
set -e
T=target; rm -rf $T/aar; mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
S=""; P=""
for f in $T/aarfiles/*.aar; do
  n=$(basename $f .aar); mkdir -p $T/aar/$n; (cd $T/aar/$n && jar xf ../../aarfiles/$n.aar)
  d=classes; case $n in androidx.test*) d=test-classes;; esac
  [ -f $T/aar/$n/classes.jar ] && (cd $T/$d && jar xf ../aar/$n/classes.jar)
  if [ -d $T/aar/$n/res ] && [ -n "$(ls $T/aar/$n/res)" ]; then
    S="$S -S $T/aar/$n/res"; pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1); P="$P:$pk"
  fi
done
aapt package -f -m --auto-add-overlay --extra-packages ${P#:} -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
