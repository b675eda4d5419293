#!/bin/bash
# Builds the app and runs Maven with the given goals (default: test). The AARs named in
# build/aars.txt are fetched once, their classes merged into target/aar/classes.jar and their res
# compiled with the app's by Debian's aapt (packages aapt, android-framework-res) into
# target/resources.ap_ and the R classes under target/generated-sources/r. BUILD_DIR, where set,
# takes the place of target/ for all but the AARs, so that two builds can run side by side.
set -e
cd "$(dirname "$0")"
T=target/aar
if [ ! -f $T/classes.jar ] || [ build/aars.txt -nt $T/classes.jar ]; then
  N=$T.$$ && rm -rf $N && mkdir -p $N/x $N/classes
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
    grep -v '^#' build/aars.txt | while IFS=: read g a v; do
      echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type>"
      echo "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
    done
    echo '</dependencies></project>'; } > $N/pom.xml
  mvn -q -B -f $N/pom.xml dependency:copy-dependencies -DoutputDirectory=files
  for f in $N/files/*.aar; do
    d=$N/x/$(basename $f .aar) && unzip -q -o $f -d $d
    [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -d $N/classes
  done
  jar cf $N/classes.jar -C $N/classes .
  rm -rf $T && mv $N $T
fi
S="" P=""
for d in $T/x/*; do
  [ -s $d/R.txt ] || continue
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)"
done
B=${BUILD_DIR:-target}
mkdir -p $B/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${P#:}" \
  -J $B/generated-sources/r -F $B/resources.ap_
mvn -B -DbuildDir=$B "${@:-test}"
