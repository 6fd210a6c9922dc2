#!/usr/bin/env python3
"""Android steps of the Maven build (run by exec-maven-plugin in generate-sources).

Maven copies the AARs into target/aars/{main,test}; this script unpacks their classes
into target/classes (main) and target/test-classes (test), runs Debian's aapt over the
app's resources and the AARs' resources to make R and the resource apk, and writes the
test_config.properties Robolectric reads.
Usage: android-build.py <framework-res.apk>
"""
import os
import re
import subprocess
import sys
import zipfile

root = os.path.dirname(os.path.abspath(__file__))
target = os.path.join(root, "target")
framework = sys.argv[1]
manifest = os.path.join(root, "src", "main", "AndroidManifest.xml")


def unpack(kind, classes_dir):
    res_dirs, packages = [], []
    src = os.path.join(target, "aars", kind)
    if not os.path.isdir(src):
        return res_dirs, packages
    os.makedirs(classes_dir, exist_ok=True)
    for name in sorted(os.listdir(src)):
        if not name.endswith(".aar"):
            continue
        out = os.path.join(target, "aars", kind + "-unpacked", name[:-4])
        with zipfile.ZipFile(os.path.join(src, name)) as aar:
            aar.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                with zipfile.ZipFile(jar) as classes:
                    for entry in classes.namelist():
                        if entry.endswith(".class"):
                            classes.extract(entry, classes_dir)
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_dirs.append(res)
        rtxt = os.path.join(out, "R.txt")
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as fh:
                packages.append(re.search(r'package="([^"]+)"', fh.read()).group(1))
    return res_dirs, packages


main_res, main_packages = unpack("main", os.path.join(target, "classes"))
unpack("test", os.path.join(target, "test-classes"))

gen = os.path.join(target, "generated-sources", "r")
os.makedirs(gen, exist_ok=True)
apk = os.path.join(target, "resources.ap_")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest, "-I", framework,
       "-S", os.path.join(root, "src", "main", "res")]
for res in main_res:
    cmd += ["-S", res]
cmd += ["-J", gen, "-F", apk, "--extra-packages", ":".join(main_packages)]
subprocess.run(cmd, check=True)

config = os.path.join(target, "test-config", "com", "android", "tools")
os.makedirs(config, exist_ok=True)
with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as fh:
    fh.write("android_merged_manifest=%s\n" % manifest)
    fh.write("android_resource_apk=%s\n" % apk)
    fh.write("android_custom_package=hxzc.com.planetplan\n")
