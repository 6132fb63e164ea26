#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: every resource that src/main/res defines, pinned to its id in the
hand-kept R.java. Fails, naming them, when a defined resource has no field in R.java.
Run by tools/android-prep.sh before aapt, so public.xml always follows res/ and R.java."""
import os, re, sys
from xml.etree import ElementTree

base = sys.argv[1] if len(sys.argv) > 1 else '.'
res = os.path.join(base, 'src/main/res')
r_java = open(os.path.join(base, 'src/main/java/com/example/dosezy/R.java')).read()
ids = {}
for block in re.finditer(r'public static final class (\w+) \{(.*?)\n\s*\}', r_java, re.S):
    for name, value in re.findall(r'public static int (\w+)\s*=\s*(\w+);', block.group(2)):
        ids[(block.group(1), name)] = '0x%08x' % int(value, 0)

VALUE_TAGS = {'string': 'string', 'color': 'color', 'style': 'style', 'dimen': 'dimen', 'bool': 'bool',
              'integer': 'integer', 'string-array': 'array', 'array': 'array', 'plurals': 'plurals'}
defined = set()
for folder in sorted(os.listdir(res)):
    kind = folder.split('-')[0]
    for file in sorted(os.listdir(os.path.join(res, folder))):
        if kind != 'values':
            defined.add((kind, os.path.splitext(file)[0]))
        elif file != 'public.xml':
            for element in ElementTree.parse(os.path.join(res, folder, file)).getroot():
                kind_of = element.get('type') if element.tag == 'item' else VALUE_TAGS.get(element.tag)
                if kind_of and element.get('name'):
                    defined.add((kind_of, element.get('name')))

missing = sorted('%s/%s' % d for d in defined if (d[0], d[1].replace('.', '_')) not in ids)
if missing:
    sys.exit('pin-resources: no R.java field for ' + ', '.join(missing))
lines = ['<?xml version="1.0" encoding="utf-8"?>',
         '<!-- Written by tools/pin-resources.py from R.java and res/: do not edit by hand. -->', '<resources>']
for kind, name in sorted(defined):
    lines.append('    <public type="%s" name="%s" id="%s" />' % (kind, name, ids[(kind, name.replace('.', '_'))]))
lines.append('</resources>')
out = os.path.join(res, 'values/public.xml')
text = '\n'.join(lines) + '\n'
if not os.path.exists(out) or open(out).read() != text:
    open(out, 'w').write(text)
