# Builds the app: links its resources with R.java's ids, then runs the test in Robolectric.
set -e
mvn -q dependency:resolve
m=~/.m2/repository
mkdir -p target/test-classes
sed -n '/class /{s/.*class \(\w*\).*/\1/;h};/ int /{G;s/.* \(\w*\) = \(\w*\);\n\(.*\)/com.sellerex.books4040:\3\/\1 = \2/;s/\(Base\|Theme\)_/\1./g;p}' src/main/java/com/sellerex/books4040/R.java > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link -I $m/org/robolectric/android-all/14-robolectric-10818077/*.jar --manifest src/main/AndroidManifest.xml --stable-ids target/ids.txt -o target/app.apk target/res.zip
cd target/test-classes
unzip -p $m/androidx/test/monitor/*/*.aar classes.jar > ../monitor.jar
jar xf ../monitor.jar
cd ../..
mvn test
