// Build step run by gmavenplus at `initialize`: Maven knows no Android, so this script
// 1. mirrors src/main/java into target/main-src, less the files listed in the pom's `excluded.sources`;
// 2. unpacks each resolved AAR once, puts its classes.jar (and libs/*.jar) on the class path in its place;
// 3. runs Debian's aapt over the app's and the AARs' resources to make the R classes and the resource apk.
import java.nio.file.*
import java.util.zip.ZipFile
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir
def target = new File(project.build.directory)
target.mkdirs()

// 1. source mirror
def excluded = (project.properties['excluded.sources'] ?: '').readLines()*.trim().findAll { it }.toSet()
def srcRoot = new File(base, 'src/main/java')
def mirror = new File(target, 'main-src')
mirror.deleteDir()
srcRoot.eachFileRecurse(groovy.io.FileType.FILES) { f ->
    def rel = srcRoot.toPath().relativize(f.toPath()).toString()
    if (rel in excluded) return
    def link = new File(mirror, rel)
    link.parentFile.mkdirs()
    Files.createSymbolicLink(link.toPath(), f.toPath())
}

// 2. AARs
def aarDir = new File(target, 'aars')
def resDirs = []
def packages = [] as LinkedHashSet
def assetDirs = []
def result = new LinkedHashSet()
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'
project.artifacts.each { a ->
    if (a.scope == 'system' && a.file?.name == 'pom.xml') return
    if (a.file == null || !a.file.name.endsWith('.aar')) { result << a; return }
    def dir = new File(aarDir, "${a.groupId}_${a.artifactId}_${a.version}")
    if (!new File(dir, '.done').exists()) {
        dir.deleteDir(); dir.mkdirs()
        def zip = new ZipFile(a.file)
        zip.entries().each { e ->
            def out = new File(dir, e.name)
            if (e.isDirectory()) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { it << zip.getInputStream(e) }
        }
        zip.close()
        // aapt v1 rejects <id name=…/> tags in library values and android:lStar (framework-res is API 29)
        def res = new File(dir, 'res')
        if (res.exists()) res.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (!f.name.endsWith('.xml')) return
            def t = f.getText('UTF-8')
            def n = t.replaceAll(/<id name=("[^"]*")\s*\/>/, '<item type="id" name=$1/>')
                     .replaceAll(/\s*android:lStar="[^"]*"/, '')
                     .replaceAll(/<item name="android:lStar">[^<]*<\/item>/, '')
                     .replaceAll(/<attr name="android:lStar"\s*\/>/, '')
            if (n != t) f.write(n, 'UTF-8')
        }
        new File(dir, '.done').text = 'ok'
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) return
    def jar = new DefaultArtifact(a.groupId, a.artifactId, a.version, a.scope, 'jar', a.classifier, jarHandler)
    jar.file = classes
    jar.dependencyTrail = a.dependencyTrail
    result << jar
    def libs = new File(dir, 'libs')
    if (libs.exists()) libs.listFiles().findAll { it.name.endsWith('.jar') }.eachWithIndex { j, i ->
        def extra = new DefaultArtifact(a.groupId, "${a.artifactId}-lib$i", a.version, a.scope, 'jar', null, jarHandler)
        extra.file = j
        result << extra
    }
    def res = new File(dir, 'res')
    if (res.exists() && res.list().length > 0) resDirs << res
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists() && rtxt.length() > 0) {
        def m = (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)
        if (m.find()) packages << m.group(1)
    }
    def assets = new File(dir, 'assets')
    if (assets.exists()) assetDirs << assets
}
project.setResolvedArtifacts(result)

// 3. aapt
def gen = new File(target, 'generated-sources/r')
def apk = new File(target, 'resources.ap_')
def inputs = [new File(base, 'src/main/AndroidManifest.xml'), new File(base, 'src/main/res'), new File(base, 'pom.xml')]
def newest = 0L
inputs.each { f -> if (f.isDirectory()) f.eachFileRecurse { newest = Math.max(newest, it.lastModified()) } else if (f.exists()) newest = Math.max(newest, f.lastModified()) }
if (!apk.exists() || apk.lastModified() < newest || !gen.exists()) {
    def assetsOut = new File(target, 'merged-assets')
    assetsOut.deleteDir(); assetsOut.mkdirs()
    (assetDirs + [new File(base, 'src/main/assets')]).findAll { it.exists() }.each { d ->
        d.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            def out = new File(assetsOut, d.toPath().relativize(f.toPath()).toString())
            out.parentFile.mkdirs(); Files.copy(f.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING)
        }
    }
    gen.deleteDir(); gen.mkdirs()
    def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', new File(base, 'src/main/AndroidManifest.xml').path, '-S', new File(base, 'src/main/res').path]
    resDirs.each { cmd += ['-S', it.path] }
    cmd += ['-I', '/usr/share/android-framework-res/framework-res.apk', '-A', assetsOut.path, '-J', gen.path,
            '--extra-packages', packages.join(':'), '-F', apk.path]
    def proc = cmd.execute()
    def err = new StringBuffer()
    proc.consumeProcessErrorStream(err)
    proc.inputStream.text
    if (proc.waitFor() != 0) throw new RuntimeException("aapt failed:\n" + err)
}
project.addCompileSourceRoot(gen.path)
new File(target, 'classpath.txt').text = result.collect { "${it.groupId}:${it.artifactId}:${it.version}:${it.type}:${it.scope} ${it.file}" }.join('\n')
