#!/usr/bin/env python3
"""jetify.py DIR: what Gradle's Jetifier does for the few pre-AndroidX libraries here (ARouter): rewrites
the support-library class names that their class files name into the AndroidX ones, in place."""
import os, struct, sys

MAP = {b'android/support/v4/app/Fragment': b'androidx/fragment/app/Fragment',
       b'android/support/v4/app/ActivityCompat': b'androidx/core/app/ActivityCompat',
       b'android/support/v4/app/ActivityOptionsCompat': b'androidx/core/app/ActivityOptionsCompat',
       b'android/support/annotation/': b'androidx/annotation/'}

def rewrite(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return None
    count = struct.unpack('>H', data[8:10])[0]
    out, i, k, changed = [data[:10]], 10, 1, False
    while k < count:
        tag = data[i]
        if tag == 1:
            n = struct.unpack('>H', data[i + 1:i + 3])[0]
            s = data[i + 3:i + 3 + n]
            for a, b in MAP.items():
                if s == a or (a.endswith(b'/') and s.startswith(a)):
                    s, changed = b + s[len(a):], True
                elif (b'L' + a + (b'' if a.endswith(b'/') else b';')) in s:
                    s, changed = s.replace(b'L' + a, b'L' + b), True
            out.append(bytes([1]) + struct.pack('>H', len(s)) + s)
            i += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5, 15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out.append(data[i:i + size])
            i += size
            if tag in (5, 6):
                k += 1
        k += 1
    out.append(data[i:])
    return b''.join(out) if changed else None

for root, _, files in os.walk(sys.argv[1]):
    for f in files:
        if f.endswith('.class'):
            p = os.path.join(root, f)
            new = rewrite(open(p, 'rb').read())
            if new is not None:
                open(p, 'wb').write(new)
