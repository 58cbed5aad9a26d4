#!/usr/bin/env bash
# Links src/main/res with the manifest into target/resources.ap_, each entry at the ID that its
# R$ field holds, and takes the classes of androidx.test:monitor out of its AAR for the tests.
# The Maven build runs it before the tests, with the path of the android-all jar as $1.
set -euo pipefail
for f in src/main/java/com/android/jixingjsclean/R\$*.java; do
  type=${f##*R\$}
  type=${type%.java}
  sed -nE "s|^ *public static final int ([A-Za-z0-9_]+) = (0x[0-9a-f]+);|com.android.jixingjsclean:$type/\1 = \2|p" "$f"
done > target/ids.txt
aapt2 compile --dir src/main/res -o target/res.zip
aapt2 link --manifest src/main/AndroidManifest.xml -I "$1" --stable-ids target/ids.txt \
  -o target/resources.ap_ target/res.zip
unzip -oq target/monitor.aar classes.jar -d target/monitor
