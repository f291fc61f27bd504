#!/usr/bin/env python3
"""Points the class references of a library compiled against the old support library at AndroidX, as
Android's Jetifier does, with Jetifier's own type map (default.generated.config in jetifier-core's jar).
Rewrites the constant pool of each class in the jar in place; jars without such references are left alone.
usage: jetify.py <jetifier-core.jar> <jar>...
"""
import json, re, struct, sys, zipfile, os

def load_map(core_jar):
    with zipfile.ZipFile(core_jar) as z:
        text = z.read("default.generated.config").decode()
    data = json.loads("\n".join(l for l in text.split("\n") if not l.lstrip().startswith("#")))
    return {k.encode(): v.encode() for k, v in data["map"]["types"].items() if k != v}

NAME = re.compile(rb"android/support/[A-Za-z0-9_/]+")

def rewrite_class(data, types):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            t = NAME.sub(lambda m: types.get(m.group(0), m.group(0)), s)
            changed |= t != s
            out.append(bytes([1]) + struct.pack(">H", len(t)) + t)
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[pos:pos + size])
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    out.append(data[pos:])
    return b"".join(out) if changed else None

def jetify(jar, types):
    with zipfile.ZipFile(jar) as z:
        entries = [(info, z.read(info)) for info in z.infolist()]
    new, changed = [], 0
    for info, data in entries:
        if info.filename.endswith(".class") and b"android/support/" in data:
            t = rewrite_class(data, types)
            if t is not None:
                data, changed = t, changed + 1
        new.append((info, data))
    if changed:
        tmp = jar + ".tmp"
        with zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as z:
            for info, data in new:
                z.writestr(info, data)
        os.replace(tmp, jar)
        print(f"jetify.py: {jar}: {changed} classes pointed at AndroidX")

if __name__ == "__main__":
    types = load_map(sys.argv[1])
    for jar in sys.argv[2:]:
        jetify(jar, types)
