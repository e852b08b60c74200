/*
 * Collects, from the source roots, the binding class names that code refers to and the class names
 * that files already declare, and maps each layout file to its binding name. A work queue then
 * takes each referenced binding that no file declares and that has a layout, parses the XML and
 * has generate turn it into Java source, with collect walking the element tree for view ids. Each
 * included layout that generate meets is pushed back onto the queue, in the includer's package, so
 * its binding is generated too. The done set stops any class from being written twice.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

/**
 * View binding generator, run by the build: `java ViewBindingGen.java SRC_ROOTS RES OUT R_PACKAGE`.
 *
 * SRC_ROOTS: ':'-separated source folders. Every `X.databinding.FooBinding` that their files name
 * (by import, by full name, or by simple name inside a `*.databinding` package) and that no source
 * file declares is generated into OUT from RES/layout/foo.xml, by Android's view binding rules:
 * a final field per view with an android:id (camel-cased id, typed by its tag or tools:viewBindingType;
 * an <include> with an id gives the included layout's binding; fields and constructor parameters in the
 * order of their names; the constructor public, as the code calls it), getRoot(), inflate(...) and bind(View).
 * Layouts with tools:viewBindingIgnore="true" are skipped. R is R_PACKAGE.R.
 */
public class ViewBindingGen {
  /**
   * Matches a dotted lower-case package ending in databinding, followed by a capitalised name
   * ending in Binding: "com.example.databinding.MainBinding" gives group 1
   * "com.example.databinding" and group 2 "MainBinding".
   */
  static final Pattern IMPORT = Pattern.compile("\\b((?:[a-z_][\\w]*\\.)*databinding)\\.([A-Z]\\w*Binding)\\b");
  static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.]+)", Pattern.MULTILINE);
  /**
   * Matches any capitalised word ending in Binding, such as ViewBinding. Such names are generated
   * only if a layout maps to that name; otherwise the queue drops them.
   */
  static final Pattern SIMPLE = Pattern.compile("\\b([A-Z]\\w*Binding)\\b");
  static final String ANDROID = "http://schemas.android.com/apk/res/android";
  static final String TOOLS = "http://schemas.android.com/tools";

  public static void main(String[] a) throws Exception {
    // Blank entries from leading, trailing or doubled ':' are dropped, and roots that are not
    // directories are skipped without an error.
    List<Path> roots = Arrays.stream(a[0].split(":")).filter(s -> !s.isBlank()).map(Path::of)
        .filter(Files::isDirectory).toList();
    Path res = Path.of(a[1]), out = Path.of(a[2]);
    String rPackage = a[3];
    Set<String> declared = new HashSet<>();
    // TreeMap and TreeSet keep the queue, and so the generation order, sorted by package and then
    // by class name.
    Map<String, Set<String>> wanted = new TreeMap<>(); // package -> binding class names
    for (Path root : roots) {
      List<Path> files;
      try (Stream<Path> w = Files.walk(root)) {
        files = w.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).toList();
      }
      for (Path f : files) {
        String s = Files.readString(f);
        Matcher pm = PACKAGE.matcher(s);
        // A file with no package declaration gets "" and is recorded by its simple name alone.
        String pkg = pm.find() ? pm.group(1) : "";
        String name = f.getFileName().toString().replaceFirst("\\.(java|kt)$", "");
        // Records the file name rather than the types inside the file, so a binding counts as
        // declared only when a file named after it sits in that package.
        declared.add(pkg.isEmpty() ? name : pkg + "." + name);
        Matcher m = IMPORT.matcher(s);
        while (m.find()) wanted.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(m.group(2));
        // Simple names are collected only from files whose package ends in databinding, and they
        // are filed under that same package.
        if (pkg.endsWith("databinding") || pkg.equals("databinding")) {
          Matcher n = SIMPLE.matcher(s);
          while (n.find()) wanted.computeIfAbsent(pkg, k -> new TreeSet<>()).add(n.group(1));
        }
      }
    }
    // If two layouts give the same binding name (foo_bar and foo__bar both give FooBarBinding),
    // the one listed last wins.
    Map<String, Path> layouts = new HashMap<>(); // FooBinding -> layout/foo.xml
    Path layoutDir = res.resolve("layout");
    if (Files.isDirectory(layoutDir)) {
      try (Stream<Path> w = Files.list(layoutDir)) {
        for (Path l : w.filter(p -> p.toString().endsWith(".xml")).toList())
          layouts.put(bindingName(l.getFileName().toString().replaceFirst("\\.xml$", "")), l);
      }
    }
    // Runs before anything is written, so the classes of a removed layout do not survive. It runs
    // even when there is no layout directory.
    deleteTree(out);
    int n = 0;
    Deque<String[]> queue = new ArrayDeque<>();
    // Each queue entry is {package, simple class name}.
    wanted.forEach((pkg, names) -> names.forEach(c -> queue.add(new String[] {pkg, c})));
    Set<String> done = new HashSet<>();
    while (!queue.isEmpty()) {
      String[] w = queue.poll();
      String fqn = w[0] + "." + w[1];
      // done.add returns false on a repeat, so a binding reached both from sources and through an
      // include is generated once. A declared class always takes precedence.
      if (declared.contains(fqn) || !done.add(fqn)) continue;
      Path layout = layouts.get(w[1]);
      if (layout == null) continue;
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      Element root = factory.newDocumentBuilder().parse(layout.toFile()).getDocumentElement();
      // getAttributeNS gives "" when the attribute is absent, so only the exact value "true" skips
      // a layout.
      if ("true".equals(root.getAttributeNS(TOOLS, "viewBindingIgnore"))) continue;
      String layoutName = layout.getFileName().toString().replaceFirst("\\.xml$", "");
      // Included bindings are queued in the includer's package.
      String java = generate(w[0], w[1], layoutName, root, rPackage, included -> queue.add(new String[] {w[0], included}));
      Path f = out.resolve(w[0].replace('.', '/')).resolve(w[1] + ".java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, java);
      n++;
    }
    System.out.println("ViewBindingGen: " + n + " binding classes -> " + out);
  }

  /**
   * "activity_main" gives "ActivityMainBinding". Empty parts from doubled or edge underscores are
   * skipped, and the rest of each part is kept as written.
   */
  static String bindingName(String layout) {
    StringBuilder sb = new StringBuilder();
    for (String part : layout.split("_")) {
      if (part.isEmpty()) continue;
      sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    return sb.append("Binding").toString();
  }

  /**
   * "btn_ok" gives "btnOk" and "Title" gives "title". A result that is a Java keyword gets a
   * trailing underscore, so "class" gives "class_".
   */
  static String fieldName(String id) {
    String[] parts = id.split("_");
    StringBuilder sb = new StringBuilder();
    for (String part : parts) {
      if (part.isEmpty()) continue;
      if (sb.length() == 0) sb.append(Character.toLowerCase(part.charAt(0))).append(part.substring(1));
      else sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    String s = sb.toString();
    return javax.lang.model.SourceVersion.isKeyword(s) ? s + "_" : s;
  }

  /**
   * Precedence is tools:viewBindingType first, then the class attribute of a <view> tag (taken as
   * written), then the tag itself.
   */
  static String viewType(Element e) {
    String override = e.getAttributeNS(TOOLS, "viewBindingType");
    if (!override.isEmpty()) return qualify(override);
    String tag = e.getTagName();
    if (tag.equals("view") && !e.getAttribute("class").isEmpty()) return e.getAttribute("class");
    return qualify(tag);
  }

  /**
   * A name containing a dot is taken as already qualified. "TextView" gives
   * android.widget.TextView and "SurfaceView" gives android.view.SurfaceView.
   */
  static String qualify(String tag) {
    if (tag.contains(".")) return tag;
    return switch (tag) {
      case "View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView" -> "android.view." + tag;
      case "WebView" -> "android.webkit." + tag;
      case "merge", "include" -> "android.view.View";
      default -> "android.widget." + tag;
    };
  }

  /**
   * A null id marks the root's own field. include holds the included layout's binding class, or
   * null for a plain view.
   */
  record Field(String name, String id, String type, String include) {}

  /**
   * Callback through which generate reports each included binding; main uses it to enqueue that
   * binding.
   */
  interface IncludeSink { void add(String binding); }

  static String generate(String pkg, String cls, String layout, Element root, String rPackage, IncludeSink sink) {
    // A merge root has no view of its own, so the root is typed View and inflate must be given a
    // parent.
    boolean merge = root.getTagName().equals("merge");
    String rootType = merge ? "android.view.View" : viewType(root);
    List<Field> fields = new ArrayList<>();
    Set<String> seen = new HashSet<>();
    collect(root, fields, seen, true);
    // as Android's generator: fields (and constructor parameters) in the order of their names
    fields.sort(Comparator.comparing(Field::name));
    StringBuilder sb = new StringBuilder();
    sb.append("/* Generated by tools/ViewBindingGen.java from res/layout/").append(layout).append(".xml. */\n")
        .append("package ").append(pkg).append(";\n\n")
        .append("import android.view.LayoutInflater;\nimport android.view.View;\nimport android.view.ViewGroup;\n")
        .append("import androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\n")
        .append("import androidx.viewbinding.ViewBinding;\nimport androidx.viewbinding.ViewBindings;\n")
        .append("import ").append(rPackage).append(".R;\n\n")
        .append("public final class ").append(cls).append(" implements ViewBinding {\n")
        .append("  @NonNull\n  private final ").append(rootType).append(" rootView;\n\n");
    for (Field f : fields) {
      String type = f.include != null ? f.include : f.type;
      // Called for every include field, even one already generated; the done set in main filters
      // out repeats.
      if (f.include != null) sink.add(f.include);
      sb.append("  @NonNull\n  public final ").append(type).append(' ').append(f.name).append(";\n\n");
    }
    // public: the code builds bindings with it where R8 inlined bind() into a caller
    sb.append("  public ").append(cls).append("(@NonNull ").append(rootType).append(" rootView");
    for (Field f : fields) sb.append(", @NonNull ").append(f.include != null ? f.include : f.type).append(' ').append(f.name);
    sb.append(") {\n    this.rootView = rootView;\n");
    for (Field f : fields) sb.append("    this.").append(f.name).append(" = ").append(f.name).append(";\n");
    sb.append("  }\n\n  @Override\n  @NonNull\n  public ").append(rootType).append(" getRoot() {\n    return rootView;\n  }\n\n");
    // The merge variant inflates into parent and binds parent itself, so lookups search the
    // parent's children.
    if (merge) {
      sb.append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {\n")
          .append("    if (parent == null) {\n      throw new NullPointerException(\"parent\");\n    }\n")
          .append("    inflater.inflate(R.layout.").append(layout).append(", parent);\n    return bind(parent);\n  }\n\n");
    } else {
      // The non-merge variant always inflates with attach false and adds the view afterwards, so
      // the returned root is the layout's own root view.
      sb.append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater) {\n")
          .append("    return inflate(inflater, null, false);\n  }\n\n")
          .append("  @NonNull\n  public static ").append(cls).append(" inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {\n")
          .append("    View root = inflater.inflate(R.layout.").append(layout).append(", parent, false);\n")
          .append("    if (attachToParent) {\n      parent.addView(root);\n    }\n    return bind(root);\n  }\n\n");
    }
    sb.append("  @NonNull\n  public static ").append(cls).append(" bind(@NonNull View rootView) {\n");
    // The labelled block missingId is left by break whenever a lookup fails, with id still holding
    // the missing id, so the code after the block can report its resource name. The success path
    // returns from inside the block.
    boolean needsLookup = fields.stream().anyMatch(f -> f.id != null);
    if (needsLookup) sb.append("    int id;\n    missingId: {\n");
    String ind = needsLookup ? "      " : "    ";
    for (Field f : fields) {
      // The root's field is rootView cast to the root type, with no lookup.
      if (f.id == null) { // the root itself has an id
        sb.append(ind).append(rootType).append(' ').append(f.name).append(" = (").append(rootType).append(") rootView;\n");
        continue;
      }
      sb.append(ind).append("id = R.id.").append(f.id).append(";\n");
      // For an include, the included root is found by id and wrapped by that layout's own bind
      // method.
      if (f.include != null) {
        sb.append(ind).append("View ").append(f.name).append("View = ViewBindings.findChildViewById(rootView, id);\n")
            .append(ind).append("if (").append(f.name).append("View == null) {\n").append(ind).append("  break missingId;\n").append(ind).append("}\n")
            .append(ind).append(f.include).append(' ').append(f.name).append(" = ").append(f.include).append(".bind(").append(f.name).append("View);\n");
      } else {
        sb.append(ind).append(f.type).append(' ').append(f.name).append(" = ViewBindings.findChildViewById(rootView, id);\n")
            .append(ind).append("if (").append(f.name).append(" == null) {\n").append(ind).append("  break missingId;\n").append(ind).append("}\n");
      }
    }
    // Passes the arguments in the same sorted order as the constructor parameters.
    sb.append(ind).append("return new ").append(cls).append("((").append(rootType).append(") rootView");
    for (Field f : fields) sb.append(", ").append(f.name);
    sb.append(");\n");
    // Without lookups, neither the id variable nor the label is emitted, so nothing follows the
    // return.
    if (needsLookup) {
      sb.append("    }\n    String missingId = rootView.getResources().getResourceName(id);\n")
          .append("    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));\n");
    }
    sb.append("  }\n}\n");
    return sb.toString();
  }

  /**
   * Walks the tree depth-first in document order. Whether the first element or a later one keeps a
   * field name depends on this order.
   */
  static void collect(Element e, List<Field> fields, Set<String> seen, boolean isRoot) {
    String tag = e.getTagName();
    // These elements, together with all their children, yield no fields.
    if (tag.equals("fragment") || tag.equals("requestFocus") || tag.equals("tag")) return;
    String idAttr = e.getAttributeNS(ANDROID, "id");
    // Only ids of the form prefix/name count: "@+id/title" gives "title".
    if (!idAttr.isEmpty() && idAttr.contains("/")) {
      String id = idAttr.substring(idAttr.indexOf('/') + 1);
      String name = fieldName(id);
      // Framework ids (@android:id/...) are skipped. The seen set keeps only the first element for
      // each field name, so ids a_b and aB give one field.
      if (!idAttr.startsWith("@android:") && seen.add(name)) {
        String include = null;
        if (tag.equals("include")) {
          String l = e.getAttribute("layout");
          // "@layout/toolbar" gives "ToolbarBinding".
          include = bindingName(l.substring(l.indexOf('/') + 1));
        }
        // For an include, viewType gives View, but generate uses the include binding type instead.
        fields.add(new Field(name, isRoot ? null : id, viewType(e), include));
      }
    }
    NodeList children = e.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
      if (children.item(i) instanceof Element c) collect(c, fields, seen, false);
  }

  /**
   * Reverse-sorted paths put children before their parents, so each directory is already empty
   * when it is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> w = Files.walk(p)) {
      for (Path x : w.sorted(Comparator.reverseOrder()).toList()) Files.delete(x);
    }
  }
}
