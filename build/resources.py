#!/usr/bin/env python3
"""Resource step of the build: Debian's aapt links src/main/res with every AAR's res/ against the framework
resources, writes R.java for the app and for each library package that has resources (packages whose R the
first commit holds are left to those files), and the resource apk that Robolectric reads.
usage: resources.py ROOT APP_TARGET AAR_DIR..."""
import os, re, shutil, subprocess, sys

root, target, aar_dirs = sys.argv[1], sys.argv[2], sys.argv[3:]
framework = "/usr/share/android-framework-res/framework-res.apk"
work = os.path.join(target, "aar-res")
gen = os.path.join(target, "generated-sources", "r")
apk = os.path.join(target, "r", "resources.ap_")
shutil.rmtree(work, ignore_errors=True)
shutil.rmtree(gen, ignore_errors=True)
os.makedirs(gen)
os.makedirs(os.path.dirname(apk), exist_ok=True)

# Packages whose R class is a file of the project.
held = set()
for base in (os.path.join(root, "src", "main", "java"), os.path.join(root, "stubs")):
    for d, _, files in os.walk(base):
        if "R.java" in files:
            m = re.search(r"^package\s+([\w.]+)", open(os.path.join(d, "R.java"), encoding="utf-8").read(), re.M)
            if m:
                held.add(m.group(1))

ID_TAG = re.compile(r"<id\s+name=")
# aapt v1 knows no <macro>: each @macro/NAME reference is replaced by the macro's value.
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
# A format given again for a framework attribute: aapt v1 takes it as a second definition.
ANDROID_ATTR_FORMAT = re.compile(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"')
# Attributes that the framework resources given to aapt (API 29) do not define.
NEWER_ATTRS = re.compile(r'\s+android:(lStar)="[^"]*"')
NEWER_STYLEABLE_ATTRS = re.compile(r'<attr name="android:(lStar)"\s*/>')
NEWER_IDS = {"lStar": 0x01010647}   # their ids in later framework versions
newer_in = set()   # (styleable, attr) pairs whose framework attr is put back into R after aapt
res_args = []
# Packages whose R the sources read and that no AAR brings: their resources are in src/main/res.
packages = [p for p in ("ru.cprocsp.JCSP", "ru.evtatia.sdk.auth", "ru.evtatia.sdk.gui", "ru.evtatia.sdk.kassa.payments")
            if p not in held]
for aars in aar_dirs:
    if not os.path.isdir(aars):
        continue
    for name in sorted(os.listdir(aars)):
        aar = os.path.join(aars, name)
        manifest = os.path.join(aar, "AndroidManifest.xml")
        if not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
        rtxt = os.path.join(aar, "R.txt")
        if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and pkg not in held and pkg not in packages:
            packages.append(pkg)
        res = os.path.join(aar, "res")
        if not os.path.isdir(res):
            continue
        dest = os.path.join(work, name)
        macros = {}
        for d, _, files in os.walk(res):
            for f in files:
                if f.endswith(".xml") and os.path.basename(d).startswith("values"):
                    for m in MACRO.finditer(open(os.path.join(d, f), encoding="utf-8").read()):
                        macros[m.group(1)] = m.group(2).strip()
        for d, _, files in os.walk(res):
            rel = os.path.relpath(d, res)
            qualifiers = rel.split("-")
            # aapt v1 with API 29 framework resources: resources only for API 30 and later are dropped.
            if any(re.fullmatch(r"v(\d+)", q) and int(q[1:]) > 29 for q in qualifiers):
                continue
            os.makedirs(os.path.join(dest, rel), exist_ok=True)
            for f in files:
                src, out = os.path.join(d, f), os.path.join(dest, rel, f)
                if f.endswith(".xml"):
                    text = open(src, encoding="utf-8").read()
                    text = ID_TAG.sub('<item type="id" name=', text)
                    text = NEWER_ATTRS.sub("", text)
                    for m in re.finditer(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', text, re.S):
                        for a in NEWER_STYLEABLE_ATTRS.findall(m.group(2)):
                            newer_in.add((m.group(1), a))
                    text = NEWER_STYLEABLE_ATTRS.sub("", text)
                    if not qualifiers[0] == "values":
                        # aapt v1 wants an id declared before a reference to it: @+id declares it.
                        text = text.replace('"@id/', '"@+id/')
                    text = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" name="\1">\2</item>', text)
                    text = ANDROID_ATTR_FORMAT.sub(r'<attr name="\1"', text)
                    if macros:
                        text = MACRO.sub("", text)
                        text = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], text)
                    open(out, "w", encoding="utf-8").write(text)
                else:
                    shutil.copyfile(src, out)
        res_args += ["-S", dest]

app_res = os.path.join(root, "src", "main", "res")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(root, "src", "main", "AndroidManifest.xml"),
       "-S", app_res] + res_args + ["-I", framework, "-J", gen, "-F", apk]
assets = os.path.join(root, "src", "main", "assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
if packages:
    cmd += ["--extra-packages", ":".join(packages)]
r = subprocess.run(cmd, capture_output=True, text=True)
sys.stdout.write(r.stdout)
sys.stderr.write(r.stderr)
if r.returncode:
    sys.exit(r.returncode)


def put_back(java, styleable, attr):
    """Inserts a framework attribute that aapt could not resolve into a styleable of a generated R.java."""
    m = re.search(r"(public static final int\[\] %s = \{)([^}]*)(\};)" % re.escape(styleable), java)
    if not m:
        return java
    ids = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", m.group(2))]
    new = NEWER_IDS[attr]
    pos = sum(1 for i in ids if i < new)
    ids.insert(pos, new)
    java = java[:m.start(2)] + " " + ", ".join("0x%08x" % i for i in ids) + " " + java[m.end(2):]

    def shift(f):
        n = int(f.group(2))
        return f.group(1) + str(n + 1 if n >= pos else n) + ";"
    java = re.sub(r"(public static final int %s_\w+ = )(\d+);" % re.escape(styleable), shift, java)
    return java.replace(m.group(1), "public static final int %s_android_%s = %d;\n        %s" % (styleable, attr, pos, m.group(1)), 1)


for d, _, files in os.walk(gen):
    for f in files:
        path = os.path.join(d, f)
        java = open(path, encoding="utf-8").read()
        for styleable, attr in sorted(newer_in):
            java = put_back(java, styleable, attr)
        open(path, "w", encoding="utf-8").write(java)
