#!/usr/bin/env python3
"""Development tool, not run by the build. Grow the pom's exclusion list to a fixpoint: compile, exclude every app file with an error, repeat.
Options: --root DIR (default: this repository) --keep (start from the current list; else from empty)
--include P [P ...] (with --keep: first take files under these path prefixes, relative to
src/main/java, off the list) --build-dir D --test (run mvn test-compile instead of compile)."""
import os, re, subprocess, sys, fcntl, time
args = sys.argv[1:]
def opt(name, default=None):
    return args[args.index(name) + 1] if name in args else default
root = opt('--root', os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
bd = opt('--build-dir', '/tmp/fp-build')
include = []
if '--include' in args:
    i = args.index('--include') + 1
    while i < len(args) and not args[i].startswith('--'):
        include.append(args[i]); i += 1
pom = os.path.join(root, 'pom.xml')
src = os.path.join(root, 'src/main/java')
def read_list():
    s = open(pom).read()
    a = s.index('<!-- BEGIN excluded -->'); b = s.index('<!-- END excluded -->')
    return s, a, b, re.findall(r'<exclude>([^<]+)</exclude>', s[a:b])
def all_files():
    out = []
    for d, _, fs in os.walk(src):
        for f in fs:
            out.append(os.path.relpath(os.path.join(d, f), src))
    return sorted(out)
def expand(pats):
    files = all_files(); res = set()
    for p in pats:
        if p.endswith('/**'):
            res |= {f for f in files if f.startswith(p[:-2])}
        elif p in files:
            res.add(p)
    return res
def compress(excl):
    files = all_files(); excl = set(excl)
    dirs = {}
    for f in files:
        parts = f.split('/')
        for i in range(1, len(parts)):
            dirs.setdefault('/'.join(parts[:i]), []).append(f)
    pats = []; covered = set()
    for d in sorted(dirs, key=lambda x: x.count('/')):
        if any(d.startswith(c + '/') for c in covered): continue
        if all(f in excl for f in dirs[d]):
            covered.add(d); pats.append(d + '/**')
    for f in sorted(excl):
        if not any(f.startswith(c + '/') for c in covered): pats.append(f)
    return sorted(pats)
def write_list(excl):
    s, a, b, _ = read_list()
    body = '<!-- BEGIN excluded -->\n' + ''.join(f'                    <exclude>{p}</exclude>\n' for p in compress(excl)) + '                    '
    open(pom, 'w').write(s[:a] + body + s[b:])
def build():
    # at most 3 builds at once on this machine
    while True:
        for k in range(3):
            f = open(f'/tmp/build-slot-{k}', 'w')
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
            except OSError:
                f.close(); continue
            try:
                # no class of an earlier round may stand in for a file now left out
                subprocess.run(['rm', '-rf', os.path.join(bd, 'classes'), os.path.join(bd, 'test-classes')])
                goal = 'test-compile' if '--test' in args else 'compile'
                r = subprocess.run(['mvn', '-B', '-o', '-q', goal, f'-Dbuild.dir={bd}'], cwd=root,
                                   capture_output=True, text=True, env=dict(os.environ, MAVEN_OPTS='-Xmx3g'))
                return r
            finally:
                f.close()
        time.sleep(5)
excl = expand(read_list()[3]) if '--keep' in args else set()
excl = {f for f in excl if not any(f.startswith(p) for p in include)}
write_list(excl)
rx = re.compile(r'\[ERROR\] (/\S+?\.(?:kt|java))(?::|: )(.*)')
reasons = {}
for rnd in range(60):
    r = build()
    out = r.stdout + r.stderr
    open(os.path.join(os.path.dirname(bd.rstrip('/')) or '/tmp', 'fp-last.log'), 'w').write(out)
    if r.returncode == 0:
        print(f'round {rnd}: clean, {len(excl)} files excluded'); break
    bad = {}; other = []
    for m in rx.finditer(out):
        p = m.group(1)
        if '/app-src/' in p: bad.setdefault(p.split('/app-src/')[1], []).append(m.group(2)[:200])
        elif '/src/test/' not in p: other.append(m.group(0)[:300])
        else: other.append(m.group(0)[:300])
    if other:
        print('errors outside the app sources (stubs, R, tests):'); print('\n'.join(other[:60])); break
    if not bad:
        print('failed without file errors:'); print(out[-3000:]); break
    for f, e in bad.items(): reasons[f] = e
    excl |= set(bad)
    write_list(excl)
    print(f'round {rnd}: +{len(bad)} -> {len(excl)} excluded', flush=True)
if include:
    print('--- files under the given prefixes that stay out, with their first errors:')
    for f in sorted(reasons):
        if any(f.startswith(p) for p in include) or f not in expand(read_list()[3]):
            print(f'{f}:'); [print('    ' + e) for e in reasons[f][:4]]
