#!/usr/bin/env python3
"""Compiles the Android resources with Debian's aapt and writes R for the app's and the libraries' packages.

Usage: aapt.py ROOT TARGET AAR_RES FRAMEWORK_RES MAVEN_REPO
Library res folders (from build/merge_libs.py) are copied without what API 29's framework-res cannot
resolve (android:lStar and other attributes newer than API 29). Writes TARGET/generated-sources/r (R.java),
TARGET/resources.ap_ (with src/main/assets and licenses.txt: each library of libs/artifacts.txt and the
licences that its POM, or its parent's, names) and Robolectric's test_config.properties under TARGET/robolectric-config.
"""
import os, re, shutil, subprocess, sys

root, target, aar_res, framework, repo = sys.argv[1:6]
newer_attrs = re.compile(r'\s+android:(lStar|fontVariationSettings|ttcIndex)="[^"]*"')
newer_items = re.compile(r'<item name="android:(lStar|[a-zA-Z]+BlendMode|dialogCornerRadius|windowLayoutInDisplayCutoutMode|'
                         r'colorError|windowSplashScreen\w*|forceDarkAllowed|preferMinimalPostProcessing)"[^>]*>[^<]*</item>')


def fix_values(text):
    """Writes newer values syntax in aapt's older form: <id>, <macro>, repeated attrs in a styleable."""
    text = re.sub(r'\s*<attr name="android:(lStar|fontVariationSettings|ttcIndex)"\s*/>', "", text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'(<dimen name="[^"]+">)[\d.]+%(</dimen>)', r'\g<1>0dp\2', text)
    text = re.sub(r'="@id/', '="@+id/', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    for _ in range(3):
        text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)

    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a and a.group(1) in seen:
                continue
            if a:
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', dedupe, text, flags=re.S)


skip_libs = set(open(os.path.join(root, "build", "skipped-res.txt")).read().split())
lib_dirs, lib_packages = [], {}
out_libs = os.path.join(target, "lib-res")
macros = {}
for dirpath, _, files in os.walk(aar_res):
    for f in files:
        if f.endswith(".xml") and os.path.basename(dirpath).startswith("values"):
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(dirpath, f), encoding="utf-8").read()))
for name in sorted(os.listdir(aar_res)) if os.path.isdir(aar_res) else []:
    if any(name.startswith(s) for s in skip_libs):
        continue
    src = os.path.join(aar_res, name)
    lib_packages[name] = open(os.path.join(src, "package")).read().strip()
    dst = os.path.join(out_libs, name)
    if not os.path.isdir(dst):
        for dirpath, _, files in os.walk(os.path.join(src, "res")):
            qual = os.path.basename(dirpath)
            m = re.search(r"-v(\d+)$", qual)
            if m and int(m.group(1)) > 29:
                continue
            for f in files:
                rel = os.path.relpath(os.path.join(dirpath, f), src)
                p = os.path.join(dst, rel)
                os.makedirs(os.path.dirname(p), exist_ok=True)
                if f.endswith(".xml"):
                    text = open(os.path.join(dirpath, f), encoding="utf-8").read()
                    text = fix_values(newer_items.sub("", newer_attrs.sub("", text)))
                    open(p, "w", encoding="utf-8").write(text)
                else:
                    shutil.copy(os.path.join(dirpath, f), p)
    if os.path.isdir(os.path.join(dst, "res")):
        lib_dirs.append(os.path.join(dst, "res"))

gen = os.path.join(target, "generated-sources", "r")
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
extra = ["se.tv4.tv4play", "se.tv4.nordicplayer"]
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"),
       "-S", os.path.join(root, "src", "main", "res")]
for d in lib_dirs:
    cmd += ["-S", d]


def licences(group, artifact, version):
    pom = os.path.join(repo, *group.split("."), artifact, version, "%s-%s.pom" % (artifact, version))
    text = open(pom, encoding="utf-8").read() if os.path.isfile(pom) else ""
    names = [" ".join(n.split()) for n in re.findall(r"<license>\s*<name>(.*?)</name>", text, flags=re.S)]
    parent = re.search(r"<parent>(.*?)</parent>", text, flags=re.S)
    if names or not parent:
        return names
    return licences(*(re.search(r"<%s>\s*(.*?)\s*</%s>" % (t, t), parent.group(1)).group(1) for t in ("groupId", "artifactId", "version")))


assets = os.path.join(target, "assets")
shutil.rmtree(assets, ignore_errors=True)
if os.path.isdir(os.path.join(root, "src", "main", "assets")):
    shutil.copytree(os.path.join(root, "src", "main", "assets"), assets)
os.makedirs(assets, exist_ok=True)
with open(os.path.join(assets, "licenses.txt"), "w", encoding="utf-8") as f:
    for line in open(os.path.join(root, "libs", "artifacts.txt")):
        if line.strip():
            group, artifact, version = line.strip().split(":")[:3]
            f.write("%s:%s:%s\t%s\n" % (group, artifact, version, ", ".join(licences(group, artifact, version))))
cmd += ["-A", assets]
cmd += ["-I", framework, "-J", gen, "-F", os.path.join(target, "resources.ap_"),
        "--extra-packages", ":".join(extra)]
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode != 0:
    sys.stderr.write(r.stderr[-20000:])
    sys.exit(r.returncode)

# Each library gets an R with just the symbols of its R.txt, valued as in the app's R.
full = open(os.path.join(gen, "se", "tv4", "tv4playtab", "R.java")).read()
values = {}
for cls, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", full, flags=re.S):
    for decl in re.findall(r"public static final int(?:\[\])? (\w+)\s*=\s*(\{.*?\}|[^;]+);", body, flags=re.S):
        values[(cls, decl[0])] = decl[1]
# A styleable entry for a framework attr newer than the framework-res that aapt knows (android:lStar, ...) is
# missing from the app's R; libraries read it at runtime. Add the attr's id (from the library's R.txt) to the
# styleable's array, which stays sorted by id, and renumber the entries.
for name in sorted(lib_packages):
    txt = [l.split() for l in open(os.path.join(aar_res, name, "R.txt"))]
    arrays = {p[2]: re.findall(r"0x[0-9a-f]+", " ".join(p[3:])) for p in txt if p[:2] == ["int[]", "styleable"]}
    for p in txt:
        if p[:2] != ["int", "styleable"] or ("styleable", p[2]) in values or "_android_" not in p[2]:
            continue
        styleable = p[2].split("_android_")[0]
        if ("styleable", styleable) not in values:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", values[("styleable", styleable)])]
        entries = {int(values[k]): k[1] for k in values if k[0] == "styleable" and k[1].startswith(styleable + "_")
                   and values[k].strip().isdigit() and int(values[k]) < len(ids)}
        pairs = sorted([(ids[i], entries.get(i)) for i in range(len(ids))] + [(int(arrays[styleable][int(p[3])], 16), p[2])])
        values[("styleable", styleable)] = "{ %s }" % ", ".join("0x%08x" % i for i, _ in pairs)
        for i, (_, entry) in enumerate(pairs):
            if entry:
                values[("styleable", entry)] = str(i)

for name, package in sorted(lib_packages.items()):
    lines = {}
    for line in open(os.path.join(aar_res, name, "R.txt")):
        parts = line.split()
        if len(parts) >= 3 and (parts[1], parts[2]) in values:
            kind = "int[]" if parts[0] == "int[]" else "int"
            lines.setdefault(parts[1], []).append(
                "        public static final %s %s = %s;" % (kind, parts[2], values[(parts[1], parts[2])]))
    out = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, "w") as f:
        f.write("package %s;\n\npublic final class R {\n" % package)
        for cls in sorted(lines):
            f.write("    public static final class %s {\n%s\n    }\n" % (cls, "\n".join(lines[cls])))
        f.write("}\n")

conf = os.path.join(target, "robolectric-config", "com", "android", "tools")
os.makedirs(conf, exist_ok=True)
with open(os.path.join(conf, "test_config.properties"), "w") as f:
    f.write("android_merged_manifest=%s\n" % os.path.join(root, "src", "main", "AndroidManifest.xml"))
    f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
    f.write("android_custom_package=se.tv4.tv4playtab\n")
