# TEMPORARY, while the app is being joined: drops from the built copy of DataBinderMapperImpl the
# layouts whose binding class is not built yet. Removed once every binding is in the build.
import os, re, sys
path = 'target/src-main/android/databinding/DataBinderMapperImpl.java'
if not os.path.exists(path):
    sys.exit(0)
src = open(path).read()
built = lambda cls: os.path.exists('target/src-main/com/elradex/databinding/%s.java' % cls)
dropped = set()
def case(m):
    if built(m.group(2)):
        return m.group(0)
    dropped.add(m.group(1))
    return ''
src = re.sub(r'            case R\.layout\.(\w+): \{.*?return new com\.elradex\.databinding\.(\w+)\(component, view\);\n            \}\n', case, src, flags=re.S)
src = re.sub(r'            case "layout/(\w+)_0": \{\n                return R\.layout\.\w+;\n            \}\n', lambda m: '' if m.group(1) in dropped else m.group(0), src)
open(path, 'w').write(src)
