#!/usr/bin/env python3
"""Merges the copied library artifacts into one class folder.

Usage: merge_libs.py DEPS_DIR CLASSES_DIR AAR_RES_DIR
Each AAR gives its classes.jar and libs/*.jar; each jar is taken whole. Kotlin module files get unique
names (two AARs ship the same name and would hide top-level functions), META-INF/services files are
concatenated, signatures, module-info and META-INF/versions are dropped. Each AAR's res/ and its
package name go to AAR_RES_DIR/<artifact>/ for aapt.
"""
import io, os, re, sys, zipfile

deps, out, res_out = sys.argv[1:4]
stamp = os.path.join(out, ".merged")
names = sorted(os.listdir(deps))
if os.path.exists(stamp) and open(stamp).read() == "\n".join(names):
    sys.exit(0)
services = {}
seen = set()


def take(jar_bytes, origin):
    with zipfile.ZipFile(io.BytesIO(jar_bytes)) as z:
        for info in z.infolist():
            n = info.filename
            if info.is_dir() or n.endswith("module-info.class") or n.startswith("META-INF/versions/"):
                continue
            if re.match(r"META-INF/[^/]+\.(SF|RSA|DSA|EC)$", n) or n == "META-INF/MANIFEST.MF":
                continue
            data = z.read(n)
            if n.startswith("META-INF/services/"):
                services.setdefault(n, []).append(data)
                continue
            if n.endswith(".kotlin_module"):
                n = "META-INF/" + origin + "_" + os.path.basename(n)
            if n in seen:
                continue
            seen.add(n)
            p = os.path.join(out, n)
            os.makedirs(os.path.dirname(p), exist_ok=True)
            with open(p, "wb") as f:
                f.write(data)


os.makedirs(out, exist_ok=True)
for name in names:
    path = os.path.join(deps, name)
    base = name[:-4]
    if name.endswith(".jar"):
        take(open(path, "rb").read(), base)
    elif name.endswith(".aar"):
        with zipfile.ZipFile(path) as aar:
            entries = aar.namelist()
            if "classes.jar" in entries:
                take(aar.read("classes.jar"), base)
            for e in entries:
                if e.startswith("libs/") and e.endswith(".jar"):
                    take(aar.read(e), base + "_" + os.path.basename(e)[:-4])
            if "R.txt" in entries and aar.read("R.txt").strip():
                target = os.path.join(res_out, base)
                manifest = aar.read("AndroidManifest.xml").decode()
                package = re.search(r'package="([^"]+)"', manifest).group(1)
                os.makedirs(target, exist_ok=True)
                with open(os.path.join(target, "package"), "w") as f:
                    f.write(package)
                with open(os.path.join(target, "R.txt"), "wb") as f:
                    f.write(aar.read("R.txt"))
                for e in entries:
                    if e.startswith("res/") and not e.endswith("/"):
                        p = os.path.join(target, e)
                        os.makedirs(os.path.dirname(p), exist_ok=True)
                        with open(p, "wb") as f:
                            f.write(aar.read(e))
for n, parts in services.items():
    p = os.path.join(out, n)
    os.makedirs(os.path.dirname(p), exist_ok=True)
    with open(p, "wb") as f:
        f.write(b"\n".join(x.rstrip(b"\n") for x in parts) + b"\n")
with open(stamp, "w") as f:
    f.write("\n".join(names))
