#!/usr/bin/env python3
"""Builds the app's resources with Debian's aapt, for the Maven build (generate-sources).

Unpacks the AARs that maven-dependency-plugin copied to target/aar (classes into target/classes,
the test ones into target/test-classes), packages src/main/res with theirs into
target/resources.ap_, writes the R classes to target/generated-sources/r and Robolectric's
com/android/tools/test_config.properties.

aapt1 always gives attr the type id 1, where AppResources.AnimResources wants the anims at
0x7f01xxxx: public.xml pins them at 0x7f02xxxx, and type ids 1 and 2 are then swapped in the
resource table, in every compiled XML file and in the R sources.
Usage: package_resources.py PROJECT_DIR
"""
import glob
import os
import re
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
REFERENCE_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute and their dynamic forms


def unpack_aars(aar_dir, unpacked, classes):
    """Unpacks each AAR and its jars; returns its res folders and the packages that have an R."""
    res_dirs, packages = [], []
    for aar in sorted(glob.glob(os.path.join(aar_dir, "*.aar"))):
        out = os.path.join(unpacked, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(classes)
        res = os.path.join(out, "res")
        if os.path.isdir(res):
            for values in glob.glob(os.path.join(res, "values*", "*.xml")):
                with open(values, encoding="utf-8") as f:
                    text = f.read()
                # aapt1 knows aapt2's short <id name="x"/> only as <item type="id" name="x"/>
                fixed = re.sub(r"<id(\s)", r'<item type="id"\1', text).replace("</id>", "</item>")
                if fixed != text:
                    with open(values, "w", encoding="utf-8") as f:
                        f.write(fixed)
            res_dirs.append(res)
        r_txt = os.path.join(out, "R.txt")
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    return res_dirs, packages


def swap_id(value):
    """0x7f01xxxx <-> 0x7f02xxxx; any other id stays."""
    if value >> 24 == 0x7F and (value >> 16) & 0xFF in (1, 2):
        return value ^ 0x00030000
    return value


def swap_value(data, at):
    """Swaps the id in the Res_value at offset at, if it refers to a resource."""
    if data[at + 3] in REFERENCE_TYPES:
        struct.pack_into("<I", data, at + 4, swap_id(struct.unpack_from("<I", data, at + 4)[0]))


def swap_word(data, at):
    struct.pack_into("<I", data, at, swap_id(struct.unpack_from("<I", data, at)[0]))


def chunks(data, start, end):
    while start < end:
        kind, header, size = struct.unpack_from("<HHI", data, start)
        yield start, kind, header, size
        start += size


def swap_table(data):
    """resources.arsc: type strings, typeSpec and type ids, bag parents, keys and values."""
    _, header, size = struct.unpack_from("<HHI", data, 0)
    for package, kind, package_header, package_size in chunks(data, header, size):
        if kind != 0x0200:
            continue
        type_strings = package + struct.unpack_from("<I", data, package + 268)[0]
        offsets = type_strings + struct.unpack_from("<H", data, type_strings + 2)[0]
        first, second = struct.unpack_from("<II", data, offsets)
        struct.pack_into("<II", data, offsets, second, first)
        for chunk, kind, chunk_header, chunk_size in chunks(data, package + package_header,
                                                            package + package_size):
            if kind not in (0x0201, 0x0202):
                continue
            if data[chunk + 8] in (1, 2):
                data[chunk + 8] ^= 3
            if kind == 0x0202:
                continue
            count, entries_start = struct.unpack_from("<II", data, chunk + 12)
            for index in range(count):
                offset = struct.unpack_from("<I", data, chunk + chunk_header + 4 * index)[0]
                if offset == 0xFFFFFFFF:
                    continue
                entry = chunk + entries_start + offset
                entry_size, flags = struct.unpack_from("<HH", data, entry)
                if not flags & 0x0001:
                    swap_value(data, entry + entry_size)
                    continue
                swap_word(data, entry + 8)  # parent
                at = entry + entry_size
                for _ in range(struct.unpack_from("<I", data, entry + 12)[0]):
                    swap_word(data, at)  # key
                    swap_value(data, at + 4)
                    at += 12


def swap_xml(data):
    """A compiled XML file: its resource map and the typed values of its attributes."""
    for chunk, kind, chunk_header, chunk_size in chunks(data, 8, len(data)):
        if kind == 0x0180:
            for at in range(chunk + chunk_header, chunk + chunk_size, 4):
                swap_word(data, at)
        elif kind == 0x0102:
            ext = chunk + chunk_header
            start, size, count = struct.unpack_from("<HHH", data, ext + 8)
            for index in range(count):
                swap_value(data, ext + start + index * size + 12)


def swap_package(apk):
    with zipfile.ZipFile(apk) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    with zipfile.ZipFile(apk, "w") as z:
        for info, content in entries:
            data = bytearray(content)
            if info.filename == "resources.arsc":
                swap_table(data)
            elif info.filename.endswith(".xml") and data[:4] == b"\x03\x00\x08\x00":
                swap_xml(data)
            z.writestr(info, bytes(data))


def main(project):
    target = os.path.join(project, "target")
    res_dirs, packages = unpack_aars(os.path.join(target, "aar", "main"),
                                     os.path.join(target, "aar", "unpacked"),
                                     os.path.join(target, "classes"))
    unpack_aars(os.path.join(target, "aar", "test"), os.path.join(target, "aar", "unpacked-test"),
                os.path.join(target, "test-classes"))
    gen = os.path.join(target, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(target, "resources.ap_")
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-S", os.path.join(project, "src", "main", "res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-I", FRAMEWORK, "-J", gen, "--extra-packages", ":".join(packages), "-F", apk]
    subprocess.run(command, check=True)
    swap_package(apk)
    for r_java in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
        with open(r_java, encoding="utf-8") as f:
            text = f.read()
        text = re.sub(r"0x7f0([12])", lambda m: "0x7f0" + ("2" if m.group(1) == "1" else "1"), text)
        with open(r_java, "w", encoding="utf-8") as f:
            f.write(text)
    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\n"
                "android_custom_package=net.zenrarel.guide\n" % (manifest, apk))


if __name__ == "__main__":
    main(os.path.abspath(sys.argv[1]))
