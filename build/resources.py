#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), usage: resources.py BASEDIR TARGET LEAVE_OUT

1. Copies src/main/java and stubs/java into TARGET/filtered-src, less the files that LEAVE_OUT names.
2. Copies src/main/res into TARGET/res and adds values/public.xml (made from the R classes, so that every
   resource that an R class names keeps that R class's id) and values/ids_public.xml (the R classes' ids).
3. Runs Debian's aapt: TARGET/resources.ap_ for Robolectric, and the R classes of the packages that have none
   (into TARGET/generated-sources/aapt).
4. Writes com/android/tools/test_config.properties on the test class path.
"""
import filecmp, glob, os, re, shutil, subprocess, sys
from xml.sax.saxutils import quoteattr

base, target, leave_out = sys.argv[1], sys.argv[2], sys.argv[3]
PACKAGE = "com.nearme.launcher"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
SOURCES = [os.path.join(base, "src/main/java"), os.path.join(base, "stubs/java")]


def excluded():
    """The files left out: in the README, each line '- `path`: why' of the section 'Files left out of the build';
    in any other file, a path (relative to src/main/java) at the start of each line."""
    out = set()
    with open(leave_out, encoding="utf-8") as f:
        text = f.read()
    if leave_out.endswith("README.md"):
        section = re.search(r"^## Files left out of the build\n(.*?)(?=^## |\Z)", text, re.M | re.S)
        return set(re.findall(r"^- `([^`]+\.java)`", section.group(1), re.M)) if section else out
    return {line.split()[0] for line in text.splitlines() if line.strip()}


def sync(sources, dest, skip=lambda rel: False, extra=()):
    """Makes dest hold exactly the files of sources (less skip), copying only what changed."""
    wanted = {}
    for src in sources:
        for root, _, files in os.walk(src):
            for name in files:
                full = os.path.join(root, name)
                rel = os.path.relpath(full, src)
                if not skip(rel):
                    wanted[rel] = full
    for rel, full in wanted.items():
        out = os.path.join(dest, rel)
        if not os.path.exists(out) or not filecmp.cmp(full, out, shallow=False):
            os.makedirs(os.path.dirname(out), exist_ok=True)
            shutil.copyfile(full, out)
    keep = set(wanted) | set(extra)
    for root, _, files in os.walk(dest):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), dest)
            if rel not in keep:
                os.remove(os.path.join(root, name))


def r_entries():
    """(type, name) -> id from every R class of src/main/java."""
    entries = {}
    for path in glob.glob(os.path.join(base, "src/main/java/**/R.java"), recursive=True):
        kind = None
        with open(path, encoding="utf-8") as f:
            for line in f:
                m = re.search(r"static\s+final\s+class\s+(\w+)|final\s+static\s+class\s+(\w+)", line)
                if m:
                    kind = m.group(1) or m.group(2)
                    continue
                m = re.match(r"\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;", line)
                if m and kind and kind != "styleable":
                    key, value = (kind, m.group(1)), int(m.group(2), 0)
                    if entries.get(key, value) != value:
                        sys.exit("R classes disagree on %s.%s" % key)
                    entries[key] = value
    return entries


VALUE_TAGS = {"string": "string", "color": "color", "dimen": "dimen", "style": "style", "bool": "bool",
              "integer": "integer", "plurals": "plurals", "array": "array", "string-array": "array",
              "integer-array": "array", "attr": "attr", "drawable": "drawable", "fraction": "fraction"}


GENERATED = ("public.xml", "ids_public.xml")


def defined(res):
    """(type, name) of every resource that the res folder defines, less the generated files and the ids that
    layouts make with @+id (aapt reads public.xml before those)."""
    out = set()
    for folder in os.listdir(res):
        kind = folder.split("-")[0]
        for name in os.listdir(os.path.join(res, folder)):
            if kind == "values" and name in GENERATED:
                continue
            path = os.path.join(res, folder, name)
            if kind == "values":
                text = open(path, encoding="utf-8").read()
                for tag, attrs in re.findall(r"<([\w-]+)\s+([^>]*?)/?>", text):
                    m = re.search(r'\bname="([^"]+)"', attrs)
                    if not m or tag not in VALUE_TAGS and tag != "item":
                        continue
                    if tag == "item":
                        t = re.search(r'\btype="([^"]+)"', attrs)
                        if t:
                            out.add((t.group(1), m.group(1)))
                    elif tag == "attr" and m.group(1).startswith("android:"):
                        continue
                    else:
                        out.add((VALUE_TAGS[tag], m.group(1)))
            else:
                out.add((kind, name.split(".")[0]))
    return out


def main():
    skip = excluded()
    sync(SOURCES, os.path.join(target, "filtered-src"), lambda rel: rel in skip)

    res = os.path.join(target, "res")
    sync([os.path.join(base, "src/main/res")], res,
         extra=[os.path.join("values", name) for name in GENERATED])
    os.makedirs(os.path.join(res, "values"), exist_ok=True)
    entries = r_entries()
    have = defined(res)
    ids = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    public = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, name), value in sorted(entries.items(), key=lambda e: e[1]):
        if kind == "id" and (kind, name) not in have:
            ids.append('    <item type="id" name=%s/>' % quoteattr(name))
        if kind == "id" or (kind, name) in have:
            public.append('    <public type="%s" name=%s id="0x%08x"/>' % (kind, quoteattr(name), value))
    for text, name in zip((public, ids), GENERATED):
        text.append("</resources>\n")
        path = os.path.join(res, "values", name)
        new = "\n".join(text)
        if not os.path.exists(path) or open(path).read() != new:
            open(path, "w").write(new)

    scratch = os.path.join(target, "aapt-r")
    shutil.rmtree(scratch, ignore_errors=True)
    os.makedirs(scratch)
    owned = {os.path.dirname(os.path.relpath(p, os.path.join(base, "src/main/java"))).replace("/", ".")
             for p in glob.glob(os.path.join(base, "src/main/java/**/R.java"), recursive=True)}
    extra = [p for p in ("com.nearme.LockScreenGlassBoard", "com.nearme.onekeyclean") if p not in owned]
    manifest = os.path.join(base, "src/main/AndroidManifest.xml")
    apk = os.path.join(target, "resources.ap_")
    command = ["aapt", "package", "-f", "-M", manifest, "-S", res, "-I", FRAMEWORK, "-F", apk, "-m", "-J", scratch]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    if extra:
        command += ["--extra-packages", ":".join(extra)]
    subprocess.run(command, check=True)
    generated = os.path.join(target, "generated-sources/aapt")
    shutil.rmtree(generated, ignore_errors=True)
    for package in extra:
        rel = os.path.join(package.replace(".", "/"), "R.java")
        os.makedirs(os.path.dirname(os.path.join(generated, rel)))
        shutil.copyfile(os.path.join(scratch, rel), os.path.join(generated, rel))

    config = os.path.join(target, "test-classes/com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, PACKAGE))


main()
