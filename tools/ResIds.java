import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build tool (JDK single-file launch) that keeps the ids of the checked-in R.java files.
 *
 *   stable OUT PACKAGE RES_DIR R.java...   writes aapt2's --stable-ids file: one line per int field
 *                                           of the given R classes, so aapt2 gives each resource its id
 *   check R.java GENERATED_R.java          fails when a resource that aapt2 built has another id than
 *                                           the checked-in R gives it; warns for fields no resource defines
 */
public class ResIds {

    private static final Pattern CLASS = Pattern.compile("static final class (\\w+)");
    private static final Pattern FIELD = Pattern.compile("static final int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    private static final Pattern NAME = Pattern.compile("<(?:style|item|declare-styleable)[^>]*\\bname=\"([^\"]+)\"");

    public static void main(String[] args) throws IOException {
        if (args[0].equals("stable")) {
            stable(Path.of(args[1]), args[2], Path.of(args[3]), List.of(args).subList(4, args.length));
        } else if (args[0].equals("check")) {
            System.exit(check(Path.of(args[1]), Path.of(args[2])));
        } else {
            throw new IllegalArgumentException(args[0]);
        }
    }

    /** type -> (field -> id) of every int field of an R.java file, styleables left out. */
    static Map<String, Map<String, Integer>> parse(Path r) throws IOException {
        Map<String, Map<String, Integer>> types = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(r)) {
            Matcher c = CLASS.matcher(line);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = FIELD.matcher(line);
            if (f.find() && type != null && !type.equals("styleable")) {
                types.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), Integer.decode(f.group(2)));
            }
        }
        return types;
    }

    /** R field names stand for resource names with dots (AppTheme_NoActionBar is AppTheme.NoActionBar). */
    static Map<String, String> dottedNames(Path res) throws IOException {
        Map<String, String> names = new HashMap<>();
        try (Stream<Path> files = Files.walk(res)) {
            for (Path p : (Iterable<Path>) files.filter(p -> p.getParent().getFileName().toString().startsWith("values")
                    && p.toString().endsWith(".xml"))::iterator) {
                Matcher m = NAME.matcher(Files.readString(p));
                while (m.find()) {
                    names.put(m.group(1).replace('.', '_'), m.group(1));
                }
            }
        }
        return names;
    }

    static void stable(Path out, String pkg, Path res, List<String> rFiles) throws IOException {
        Map<String, String> dotted = dottedNames(res);
        Map<String, String> lines = new TreeMap<>();
        for (String r : rFiles) {
            for (Map.Entry<String, Map<String, Integer>> type : parse(Path.of(r)).entrySet()) {
                for (Map.Entry<String, Integer> field : type.getValue().entrySet()) {
                    String name = dotted.getOrDefault(field.getKey(), field.getKey());
                    lines.put(String.format("%s:%s/%s", pkg, type.getKey(), name),
                            String.format("0x%08x", field.getValue()));
                }
            }
        }
        List<String> text = new ArrayList<>();
        lines.forEach((k, v) -> text.add(k + " = " + v));
        Files.createDirectories(out.toAbsolutePath().getParent());
        Files.write(out, text);
    }

    static int check(Path given, Path generated) throws IOException {
        Map<String, Map<String, Integer>> built = parse(generated);
        int drifted = 0, undefined = 0;
        for (Map.Entry<String, Map<String, Integer>> type : parse(given).entrySet()) {
            for (Map.Entry<String, Integer> field : type.getValue().entrySet()) {
                Integer id = built.getOrDefault(type.getKey(), Map.of()).get(field.getKey());
                if (id == null) {
                    undefined++;
                } else if (!id.equals(field.getValue())) {
                    System.err.printf("ResIds: %s R.%s.%s is 0x%08x, aapt2 gave 0x%08x%n", given, type.getKey(),
                            field.getKey(), field.getValue(), id);
                    drifted++;
                }
            }
        }
        System.out.printf("ResIds: %s: %d ids drifted, %d not defined by any resource%n", given, drifted, undefined);
        return drifted == 0 ? 0 : 1;
    }
}
