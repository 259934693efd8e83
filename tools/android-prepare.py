#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do, done by hand.

- unpacks the classes of every AAR that maven-dependency-plugin copied (target/aars: runtime,
  target/all-aars: runtime and test) into target/classes or target/test-classes;
- merges the AAR manifests' <application> children and permissions into the app manifest;
- runs Debian's aapt once over the app's and every AAR's resources, making R for the app and
  every library package with one set of ids, and the resources package (.ap_);
- writes com/android/tools/test_config.properties, through which Robolectric finds all that.
usage: android-prepare.py BASEDIR
"""
import glob, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ANDROID = 'http://schemas.android.com/apk/res/android'
TOOLS = 'http://schemas.android.com/tools'
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
PACKAGE = 'com.dravovio.app'

base = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
target = os.path.join(base, 'target')
work = os.path.join(target, 'android')


def unpack_classes(aar, zf, out):
    os.makedirs(out, exist_ok=True)
    for name in zf.namelist():
        if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
            jar = os.path.join(work, 'jars', os.path.basename(aar) + '-' + name.replace('/', '_'))
            os.makedirs(os.path.dirname(jar), exist_ok=True)
            with open(jar, 'wb') as f:
                f.write(zf.read(name))
            with zipfile.ZipFile(jar) as jz:
                for entry in jz.namelist():
                    if not entry.startswith('META-INF/') or entry.endswith('.kotlin_module') \
                            or entry.startswith('META-INF/services/'):
                        jz.extract(entry, out)


def patch_values(res_dir):
    # Debian's aapt is v1 and links against API 29: <id name="x"/> and android:lStar are unknown to it.
    for path in glob.glob(os.path.join(res_dir, 'values*', '*.xml')):
        text = open(path, encoding='utf-8').read()
        new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
        new = new.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
        new = new.replace('name="android:lStar"', 'name="android_lStar"')
        if new != text:
            open(path, 'w', encoding='utf-8').write(new)


def merge_manifests(app_manifest, libs):
    ET.register_namespace('android', ANDROID)
    ET.register_namespace('tools', TOOLS)
    tree = ET.parse(app_manifest)
    root = tree.getroot()
    app = root.find('application')
    key = lambda el: (el.tag, el.get('{%s}name' % ANDROID))
    have = {key(el) for el in app} | {key(el) for el in root}
    removed = {key(el) for el in app.iter() if el.get('{%s}node' % TOOLS) == 'remove'}
    for lib in libs:
        text = lib.replace('${applicationId}', PACKAGE)
        lroot = ET.fromstring(text)
        for el in lroot:
            if el.tag in ('uses-permission', 'permission') and key(el) not in have:
                root.insert(0, el)
                have.add(key(el))
        lapp = lroot.find('application')
        for el in (lapp if lapp is not None else []):
            if key(el) not in have and key(el) not in removed:
                app.append(el)
                have.add(key(el))
    for el in list(app):
        if el.get('{%s}node' % TOOLS) == 'remove':
            app.remove(el)
    out = os.path.join(work, 'AndroidManifest.xml')
    tree.write(out, encoding='utf-8', xml_declaration=True)
    return out


def main():
    shutil.rmtree(work, ignore_errors=True)
    os.makedirs(work)
    runtime = {os.path.basename(p) for p in glob.glob(os.path.join(target, 'aars', '*.aar'))}
    every = sorted(glob.glob(os.path.join(target, 'all-aars', '*.aar')))
    res_dirs, manifests, packages = [], [], []
    for aar in every:
        out = os.path.join(target, 'classes' if os.path.basename(aar) in runtime else 'test-classes')
        with zipfile.ZipFile(aar) as zf:
            unpack_classes(aar, zf, out)
            names = zf.namelist()
            manifest = zf.read('AndroidManifest.xml').decode('utf-8')
            manifests.append(manifest)
            package = re.search(r'package="([^"]+)"', manifest).group(1)
            if any(n.startswith('res/') and not n.endswith('/') for n in names):
                dest = os.path.join(work, 'res', os.path.basename(aar)[:-4])
                for n in names:
                    if n.startswith('res/') and not n.endswith('/'):
                        zf.extract(n, dest)
                patch_values(os.path.join(dest, 'res'))
                res_dirs.append(os.path.join(dest, 'res'))
            if 'R.txt' in names and zf.read('R.txt').strip() and package not in packages:
                packages.append(package)
    merged = merge_manifests(os.path.join(base, 'src/main/AndroidManifest.xml'), manifests)
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(work, 'resources.ap_')
    assets = os.path.join(base, 'src/main/assets')
    if not os.path.isdir(assets):
        assets = os.path.join(work, 'assets')
        os.makedirs(assets)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', merged,
           '-S', os.path.join(base, 'src/main/res')]
    for d in res_dirs:
        cmd += ['-S', d]
    cmd += ['-A', assets, '-I', FRAMEWORK, '-J', gen, '--extra-packages', ':'.join(packages), '-F', apk]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={merged}\n'
                f'android_merged_resources={os.path.join(work, "res")}\n'
                f'android_merged_assets={assets}\n'
                f'android_resource_apk={apk}\n'
                f'android_custom_package={PACKAGE}\n')


if __name__ == '__main__':
    main()
