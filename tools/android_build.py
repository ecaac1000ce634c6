#!/usr/bin/env python3
"""Android part of the Maven build (generate-sources), run as: android_build.py BUILD_DIR FRAMEWORK_RES_APK

1. Unpacks each AAR that maven-dependency-plugin copied to BUILD_DIR/aars/{main,test}; its classes.jar and
   libs/*.jar go into BUILD_DIR/classes (test AARs: BUILD_DIR/test-classes).
2. Rewrites each AAR's res/ into a form Debian's aapt (v1) accepts.
3. Runs aapt once over src/main/res and the AAR resources: BUILD_DIR/generated-sources/r gets R for the app
   package and for every library package that has resources (a package with a hand-written R in
   src/main/java is left out), BUILD_DIR/r/R.txt the symbols and BUILD_DIR/resources.ap_ the resource apk.
4. Writes com/android/tools/test_config.properties, which Robolectric reads, into BUILD_DIR/test-classes.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

API_LIMIT = 29  # the level of Debian's framework-res.apk
APP_PACKAGE = "com.prirodor.communicator"
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
FOREGROUND_SERVICE_TYPES_29 = {"dataSync", "mediaPlayback", "phoneCall", "location", "connectedDevice", "mediaProjection"}


def unpack(aar, dest, classes_dir):
    stamp = os.path.join(dest, ".unpacked")
    if os.path.exists(stamp) and os.path.getmtime(stamp) >= os.path.getmtime(aar):
        return
    shutil.rmtree(dest, ignore_errors=True)
    with zipfile.ZipFile(aar) as z:
        z.extractall(dest)
    jars = [os.path.join(dest, "classes.jar")]
    libs = os.path.join(dest, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                for name in z.namelist():
                    if not name.startswith("META-INF/"):
                        z.extract(name, classes_dir)
    open(stamp, "w").close()


def framework_attrs(framework_res):
    out = subprocess.run(["aapt", "dump", "resources", framework_res], capture_output=True, text=True).stdout
    return set(re.findall(r"spec resource 0x0101\w+ android:attr/(\w+): flags=0x4", out))


def api_of(folder):
    m = re.search(r"-v(\d+)", folder)
    return int(m.group(1)) if m else 0


def rewrite_values(text, macros, known, local_attrs):
    text = re.sub(r"<!--.*?-->", "", text, flags=re.S)
    text = re.sub(r"<macro\b[^>]*>.*?</macro>", "", text, flags=re.S)
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>\s*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<dimen\s+name=\"([^\"]+)\"\s*>([^<]*%)</dimen>", r'<item type="dimen" name="\1">\2</item>', text)
    text = re.sub(r"<attr\b[^>]*name=\"android:[^>]*>",
                  lambda m: re.sub(r'\s+format="[^"]*"', "", m.group(0)), text)

    def styleable(m):
        seen, body = set(), []
        for attr in re.finditer(r"<attr\b[^>]*?(?:/>|>.*?</attr>)", m.group(2), re.S):
            a = attr.group(0)
            name = re.search(r'name="([^"]+)"', a).group(1)
            if name.startswith("android:") and name[8:] not in known:
                local_attrs.add("android_" + name[8:])
                a = '<attr name="android_%s"/>' % name[8:]
                name = "android_" + name[8:]
            if name not in seen:
                seen.add(name)
                body.append(a)
        return m.group(1) + "\n".join(body) + "</declare-styleable>"

    text = re.sub(r"(<declare-styleable\b[^>]*>)(.*?)</declare-styleable>", styleable, text, flags=re.S)
    text = re.sub(r"<item\s+name=\"android:(\w+)\"[^>]*?(?:/>|>.*?</item>)",
                  lambda m: m.group(0) if m.group(1) in known else "", text, flags=re.S)
    return text


def rewrite_xml(text, macros, known):
    for name, value in macros.items():
        text = text.replace("@macro/" + name, value)
    text = re.sub(r'"@id/', '"@+id/', text)
    return re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else "", text)


def rewrite_res(src, dest, known, local_attrs):
    macros = {}
    for folder in os.listdir(src):
        if folder.startswith("values"):
            for f in os.listdir(os.path.join(src, folder)):
                with open(os.path.join(src, folder, f), encoding="utf-8") as fh:
                    for name, value in re.findall(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", fh.read()):
                        macros[name] = value.strip()
    for folder in os.listdir(src):
        if api_of(folder) > API_LIMIT:
            continue
        os.makedirs(os.path.join(dest, folder), exist_ok=True)
        for f in os.listdir(os.path.join(src, folder)):
            s, d = os.path.join(src, folder, f), os.path.join(dest, folder, f)
            if not f.endswith(".xml"):
                shutil.copyfile(s, d)
                continue
            with open(s, encoding="utf-8") as fh:
                text = fh.read()
            if folder.startswith("values"):
                text = rewrite_values(text, macros, known, local_attrs)
            else:
                text = rewrite_xml(text, macros, known)
            with open(d, "w", encoding="utf-8") as fh:
                fh.write(text)


def manifest_for_aapt(build):
    """The manifest as aapt (API 29) reads it: foreground service types added later are left out of its
    copy; Robolectric reads the manifest itself."""
    with open(os.path.join(ROOT, "src/main/AndroidManifest.xml"), encoding="utf-8") as fh:
        text = fh.read()
    text = re.sub(r'(android:foregroundServiceType=")([^"]*)"', lambda m: m.group(1) + "|".join(
        t for t in m.group(2).split("|") if t in FOREGROUND_SERVICE_TYPES_29) + '"', text)
    path = os.path.join(build, "aapt-manifest", "AndroidManifest.xml")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as fh:
        fh.write(text)
    return path


def manifest_package(folder):
    path = os.path.join(folder, "AndroidManifest.xml")
    if not os.path.exists(path):
        return None
    with open(path, encoding="utf-8") as fh:
        m = re.search(r'package="([^"]+)"', fh.read())
    return m.group(1) if m else None


def main():
    build, framework_res = sys.argv[1], sys.argv[2]
    known = framework_attrs(framework_res)
    res_dirs, packages, local_attrs = [], [], set()
    for kind, classes in (("main", "classes"), ("test", "test-classes")):
        aars = os.path.join(build, "aars", kind)
        if not os.path.isdir(aars):
            continue
        for aar in sorted(os.listdir(aars)):
            dest = os.path.join(build, "aar", aar[:-4])
            unpack(os.path.join(aars, aar), dest, os.path.join(build, classes))
            res = os.path.join(dest, "res")
            pkg = manifest_package(dest)
            # The legacy support library is there for ACRA's classes; its resources clash with AndroidX's copies.
            legacy = pkg and pkg.startswith(("android.support.", "android.arch."))
            if kind == "main" and os.path.isdir(res) and os.listdir(res) and not legacy:
                clean = os.path.join(build, "aar-res", aar[:-4])
                shutil.rmtree(clean, ignore_errors=True)
                rewrite_res(res, clean, known, local_attrs)
                res_dirs.append(clean)
                hand_written = os.path.join(ROOT, "src/main/java", pkg.replace(".", "/"), "R.java")
                if pkg and pkg != APP_PACKAGE and not os.path.exists(hand_written) and pkg not in packages:
                    packages.append(pkg)
    extra = os.path.join(build, "aar-res", "_local_attrs", "values")
    os.makedirs(extra, exist_ok=True)
    with open(os.path.join(extra, "attrs.xml"), "w") as fh:
        fh.write("<resources>\n%s</resources>\n" % "".join(
            '  <attr name="%s" format="reference|string|integer|boolean|color|float|dimension|fraction|enum|flags"/>\n' % a
            for a in sorted(local_attrs)))
    res_dirs.append(os.path.dirname(extra))
    gen, rtxt = os.path.join(build, "generated-sources", "r"), os.path.join(build, "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    os.makedirs(rtxt, exist_ok=True)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest_for_aapt(build),
           "-S", os.path.join(ROOT, "src/main/res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-I", framework_res, "-J", gen, "--output-text-symbols", rtxt, "-F", os.path.join(build, "resources.ap_"),
            "--extra-packages", ":".join(packages)]
    result = subprocess.run(cmd)
    if result.returncode:
        sys.exit("aapt failed")
    config = os.path.join(build, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as fh:
        fh.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n" % (
            os.path.join(ROOT, "src/main/AndroidManifest.xml"), os.path.join(build, "resources.ap_"), APP_PACKAGE))


if __name__ == "__main__":
    main()
