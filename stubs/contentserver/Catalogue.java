// Stand-in for the content server (the real one can't be had): its schema, catalogue and per-user state, run by graphql-java.
package contentserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import graphql.ExecutionInput;
import graphql.GraphQL;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetcherFactories;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLCodeRegistry;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * The catalogue file holds categories (with their tags), publishers, courses (with their classes,
 * class assets, live classes and opinions) and highlights. Content paths in it start with "/" and
 * are answered as absolute URLs on the host the request came to.
 */
final class Catalogue {

    static final String SCHEMA = """
            schema { query: Query mutation: Mutation }
            type Query {
              me: User
              categories(first: Int, after: String): CategoryConnection!
              userCategories(first: Int, after: String): CategoryConnection!
              courses(categoryId: ID, tagIds: [ID!], highlights: Boolean, restriction: Restriction,
                      order: CourseOrder, text: String, first: Int, after: String): CourseConnection!
              userOngoingCourses(first: Int, after: String): CourseConnection!
              userUnfinishedCourses(first: Int, after: String): CourseConnection!
              userConcludedCourses(first: Int, after: String): CourseConnection!
              course(id: ID!): Course
              highlights(first: Int, after: String): HighlightConnection!
              userCertificates: [Certificate!]!
            }
            type Mutation {
              setCategories(categoryIds: [ID!]!): User
              setCourse(courseId: ID!): Course
              classVideoWatched(classId: ID!): Int
              classAssetViewed(classAssetId: ID!): Int
              classQuizAnswered(classAssetId: ID!, data: String): Int
              addCertificate(courseId: ID!): Certificate
              saveOpinion(courseId: ID!, comment: String, score: Int!): Opinion
              saveUserName(name: String!): User
            }
            enum Restriction { FREE PREMIUM }
            enum CourseOrder { CREATED_AT POPULAR SCORE }
            enum ResourceType { DOCUMENT AUDIO QUIZ }
            type PageInfo { hasNextPage: Boolean! hasPreviousPage: Boolean! startCursor: String endCursor: String }
            type User { id: ID! name: String }
            type Tag { id: ID! text: String! }
            type Category { id: ID! name: String! bannerUrl: String tags: [Tag!]! }
            type Publisher { id: ID! displayName: String! }
            type Course {
              id: ID! title: String! description: String restriction: Restriction! bannerUrl: String
              thumbUrl: String createdTime: String addedByUser: Boolean! userProgress: Int!
              sumClassesDurationSeconds: Int! registeredUsersCount: Int! opinionsCount: Int!
              scoresAverage: Int! category: Category! publisher: Publisher! tags: [Tag!]!
              classes(first: Int, after: String): ClassConnection!
              liveClasses(first: Int, after: String): LiveClassConnection!
              opinions(first: Int = 2, after: String): OpinionConnection!
            }
            type Class {
              id: ID! title: String! description: String bannerUrl: String order: Int! trial: Boolean!
              durationSeconds: Int! userProgress: Int! videoUrl: String encVideoUrl: String
              lowEncVideoUrl: String highEncVideoUrl: String classAssets: [ClassAsset!]!
            }
            type ClassAsset { id: ID! resourceType: ResourceType! resourceUrl: String encResourceUrl: String }
            type LiveClass {
              id: ID! title: String! description: String bannerUrl: String liveTime: String!
              timeZone: String! liveUrl: String durationSeconds: Int!
            }
            type Opinion { id: ID! score: Int! createdTime: String! comment: String userName: String }
            type Highlight { id: ID! title: String description: String imageUrl: String uri: String live: Boolean! }
            type Certificate { id: ID! course: Course! }
            type CategoryEdge { node: Category! cursor: String! }
            type CategoryConnection { pageInfo: PageInfo! edges: [CategoryEdge!]! }
            type CourseEdge { node: Course! cursor: String! }
            type CourseConnection { pageInfo: PageInfo! edges: [CourseEdge!]! }
            type ClassEdge { node: Class! cursor: String! }
            type ClassConnection { pageInfo: PageInfo! edges: [ClassEdge!]! }
            type LiveClassEdge { node: LiveClass! cursor: String! }
            type LiveClassConnection { pageInfo: PageInfo! edges: [LiveClassEdge!]! }
            type OpinionEdge { node: Opinion! cursor: String! }
            type OpinionConnection { pageInfo: PageInfo! edges: [OpinionEdge!]! }
            type HighlightEdge { node: Highlight! cursor: String! }
            type HighlightConnection { pageInfo: PageInfo! edges: [HighlightEdge!]! }
            """;

    /** State kept for one Kiwi account or Kiwi user id. */
    static final class User {
        final String id;
        String name;
        final List<String> categoryIds = new ArrayList<>();
        final Set<String> courseIds = new LinkedHashSet<>();
        final Set<String> watchedClassIds = new LinkedHashSet<>();
        final Set<String> seenAssetIds = new LinkedHashSet<>();
        final Map<String, String> quizAnswers = new HashMap<>();
        final List<Map<String, Object>> certificates = new ArrayList<>();

        User(String id) {
            this.id = id;
        }

        Map<String, Object> asNode() {
            Map<String, Object> node = new LinkedHashMap<>();
            node.put("id", id);
            node.put("name", name);
            return node;
        }
    }

    private final Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> tags = new HashMap<>();
    private final Map<String, Map<String, Object>> publishers = new HashMap<>();
    private final Map<String, Map<String, Object>> courses = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> classes = new HashMap<>();
    private final Map<String, Map<String, Object>> assets = new HashMap<>();
    private final List<Map<String, Object>> highlights;
    private final Map<String, User> users = new HashMap<>();
    private int nextId = 1;
    final GraphQL graphQL;

    Catalogue(Path file) throws IOException {
        Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        Map<String, List<Map<String, Object>>> data;
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, new TypeToken<Map<String, List<Map<String, Object>>>>() { }.getType());
        }
        for (Map<String, Object> category : data.get("categories")) {
            categories.put(id(category), category);
            for (Map<String, Object> tag : list(category, "tags")) tags.put(id(tag), tag);
        }
        for (Map<String, Object> publisher : data.get("publishers")) publishers.put(id(publisher), publisher);
        for (Map<String, Object> course : data.get("courses")) {
            courses.put(id(course), course);
            List<Map<String, Object>> courseClasses = list(course, "classes");
            courseClasses.sort(Comparator.comparingLong(c -> ((Number) c.get("order")).longValue()));
            for (Map<String, Object> aClass : courseClasses) {
                aClass.put("courseId", id(course));
                classes.put(id(aClass), aClass);
                for (Map<String, Object> asset : list(aClass, "classAssets")) {
                    asset.put("classId", id(aClass));
                    assets.put(id(asset), asset);
                }
            }
        }
        highlights = data.get("highlights");
        graphQL = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(
                new SchemaParser().parse(SCHEMA), wiring())).build();
    }

    /** Runs one GraphQL document for the user named by the request's Kiwi header. */
    Map<String, Object> execute(String query, String userKey, String base) {
        User user = users.computeIfAbsent(userKey, User::new);
        return graphQL.execute(ExecutionInput.newExecutionInput()
                .query(query)
                .graphQLContext(Map.of("user", user, "base", base))
                .build()).toSpecification();
    }

    private RuntimeWiring wiring() {
        return RuntimeWiring.newRuntimeWiring()
                .codeRegistry(GraphQLCodeRegistry.newCodeRegistry()
                        .defaultDataFetcher(DataFetcherFactories.useDataFetcher(env -> field(env, env.getField().getName()))))
                .type("Query", t -> t
                        .dataFetcher("me", env -> user(env).asNode())
                        .dataFetcher("categories", env -> page(env, categories.values()))
                        .dataFetcher("userCategories", env -> page(env, userCategories(user(env))))
                        .dataFetcher("courses", env -> page(env, courses(env)))
                        .dataFetcher("userOngoingCourses", env -> page(env, unfinished(user(env))))
                        .dataFetcher("userUnfinishedCourses", env -> page(env, unfinished(user(env))))
                        .dataFetcher("userConcludedCourses", env -> page(env, courses.values().stream()
                                .filter(c -> courseProgress(user(env), c) == 100).collect(Collectors.toList())))
                        .dataFetcher("course", env -> courses.get(env.<String>getArgument("id")))
                        .dataFetcher("highlights", env -> page(env, highlights))
                        .dataFetcher("userCertificates", env -> user(env).certificates))
                .type("Mutation", t -> t
                        .dataFetcher("setCategories", env -> {
                            List<String> ids = env.getArgument("categoryIds");
                            for (String id : ids) known(categories, id, "category");
                            user(env).categoryIds.clear();
                            user(env).categoryIds.addAll(new LinkedHashSet<>(ids));
                            return user(env).asNode();
                        })
                        .dataFetcher("setCourse", env -> {
                            Map<String, Object> course = known(courses, env.getArgument("courseId"), "course");
                            user(env).courseIds.add(id(course));
                            return course;
                        })
                        .dataFetcher("classVideoWatched", env -> {
                            Map<String, Object> aClass = known(classes, env.getArgument("classId"), "class");
                            user(env).watchedClassIds.add(id(aClass));
                            return courseProgress(user(env), courses.get((String) aClass.get("courseId")));
                        })
                        .dataFetcher("classAssetViewed", env -> assetDone(env, null))
                        .dataFetcher("classQuizAnswered", env -> assetDone(env, env.getArgument("data")))
                        .dataFetcher("addCertificate", env -> {
                            Map<String, Object> course = known(courses, env.getArgument("courseId"), "course");
                            for (Map<String, Object> certificate : user(env).certificates) {
                                if (id(course).equals(certificate.get("courseId"))) return certificate;
                            }
                            Map<String, Object> certificate = new LinkedHashMap<>();
                            certificate.put("id", "certificate-" + nextId++);
                            certificate.put("courseId", id(course));
                            user(env).certificates.add(certificate);
                            return certificate;
                        })
                        .dataFetcher("saveOpinion", env -> {
                            Map<String, Object> course = known(courses, env.getArgument("courseId"), "course");
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
                            format.setTimeZone(TimeZone.getTimeZone("UTC"));
                            Map<String, Object> opinion = new LinkedHashMap<>();
                            opinion.put("id", "opinion-" + nextId++);
                            opinion.put("score", env.getArgument("score"));
                            opinion.put("createdTime", format.format(new Date()));
                            opinion.put("comment", env.getArgument("comment"));
                            opinion.put("userName", user(env).name);
                            list(course, "opinions").add(0, opinion);
                            return opinion;
                        })
                        .dataFetcher("saveUserName", env -> {
                            user(env).name = env.getArgument("name");
                            return user(env).asNode();
                        }))
                .type("Course", t -> t
                        .dataFetcher("addedByUser", env -> user(env).courseIds.contains(id(env.getSource())))
                        .dataFetcher("userProgress", env -> courseProgress(user(env), env.getSource()))
                        .dataFetcher("sumClassesDurationSeconds", env -> list(env.getSource(), "classes").stream()
                                .mapToLong(c -> ((Number) c.get("durationSeconds")).longValue()).sum())
                        .dataFetcher("registeredUsersCount", env -> ((Number) env.<Map<String, Object>>getSource()
                                .get("registeredUsersCount")).longValue() + users.values().stream()
                                .filter(u -> u.courseIds.contains(id(env.getSource()))).count())
                        .dataFetcher("opinionsCount", env -> list(env.getSource(), "opinions").size())
                        .dataFetcher("scoresAverage", env -> (long) Math.round(list(env.getSource(), "opinions").stream()
                                .mapToLong(o -> ((Number) o.get("score")).longValue()).average().orElse(0) * 100))
                        .dataFetcher("category", env -> categories.get(field(env, "categoryId")))
                        .dataFetcher("publisher", env -> publishers.get(field(env, "publisherId")))
                        .dataFetcher("tags", env -> strings(env.getSource(), "tagIds").stream().map(tags::get)
                                .collect(Collectors.toList()))
                        .dataFetcher("classes", env -> page(env, list(env.getSource(), "classes")))
                        .dataFetcher("liveClasses", env -> page(env, list(env.getSource(), "liveClasses")))
                        .dataFetcher("opinions", env -> page(env, list(env.getSource(), "opinions"))))
                .type("Class", t -> t
                        .dataFetcher("userProgress", env -> classProgress(user(env), env.getSource()))
                        .dataFetcher("encVideoUrl", env -> field(env, "videoUrl"))
                        .dataFetcher("lowEncVideoUrl", env -> field(env, "videoUrl"))
                        .dataFetcher("highEncVideoUrl", env -> field(env, "videoUrl")))
                .type("ClassAsset", t -> t
                        .dataFetcher("encResourceUrl", env -> field(env, "resourceUrl")))
                .type("Certificate", t -> t
                        .dataFetcher("course", env -> courses.get(field(env, "courseId"))))
                .build();
    }

    private static User user(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("user");
    }

    /** Reads a key of the source map; a path starting with "/" becomes a URL on this server. */
    private static Object field(DataFetchingEnvironment env, String key) {
        Object value = env.<Map<String, Object>>getSource().get(key);
        if (value instanceof String && ((String) value).startsWith("/")) {
            return env.getGraphQlContext().<String>get("base") + value;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> source, String key) {
        return (List<Map<String, Object>>) source.computeIfAbsent(key, k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static List<String> strings(Map<String, Object> source, String key) {
        return (List<String>) source.getOrDefault(key, List.of());
    }

    private static String id(Map<String, Object> node) {
        return (String) node.get("id");
    }

    private static Map<String, Object> known(Map<String, Map<String, Object>> all, String id, String what) {
        Map<String, Object> node = all.get(id);
        if (node == null) throw new IllegalArgumentException("Unknown " + what + " id: " + id);
        return node;
    }

    private Object assetDone(DataFetchingEnvironment env, String quizData) {
        Map<String, Object> asset = known(assets, env.getArgument("classAssetId"), "class asset");
        user(env).seenAssetIds.add(id(asset));
        if (quizData != null) user(env).quizAnswers.put(id(asset), quizData);
        return courseProgress(user(env), courses.get((String) classes.get((String) asset.get("classId")).get("courseId")));
    }

    private Collection<Map<String, Object>> userCategories(User user) {
        return user.categoryIds.stream().map(categories::get).collect(Collectors.toList());
    }

    private List<Map<String, Object>> unfinished(User user) {
        return courses.values().stream().filter(c -> {
            int progress = courseProgress(user, c);
            return (user.courseIds.contains(id(c)) || progress > 0) && progress < 100;
        }).collect(Collectors.toList());
    }

    /** Percentage of a class's items done: its video, if it has one, and each of its assets. */
    private static int classProgress(User user, Map<String, Object> aClass) {
        boolean hasVideo = aClass.get("videoUrl") != null;
        List<Map<String, Object>> classAssets = list(aClass, "classAssets");
        int items = (hasVideo ? 1 : 0) + classAssets.size();
        if (items == 0) return 0;
        long done = (hasVideo && user.watchedClassIds.contains(id(aClass)) ? 1 : 0)
                + classAssets.stream().filter(a -> user.seenAssetIds.contains(id(a))).count();
        return (int) (done * 100 / items);
    }

    private static int courseProgress(User user, Map<String, Object> course) {
        List<Map<String, Object>> courseClasses = list(course, "classes");
        if (courseClasses.isEmpty()) return 0;
        return courseClasses.stream().mapToInt(c -> classProgress(user, c)).sum() / courseClasses.size();
    }

    private List<Map<String, Object>> courses(DataFetchingEnvironment env) {
        String categoryId = env.getArgument("categoryId");
        List<String> tagIds = env.getArgument("tagIds");
        Boolean onlyHighlights = env.getArgument("highlights");
        String restriction = env.getArgument("restriction");
        String text = env.getArgument("text");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> course : courses.values()) {
            if (categoryId != null && !categoryId.equals(course.get("categoryId"))) continue;
            if (tagIds != null && !tagIds.isEmpty()
                    && strings(course, "tagIds").stream().noneMatch(tagIds::contains)) continue;
            if (Boolean.TRUE.equals(onlyHighlights) && !Boolean.TRUE.equals(course.get("highlight"))) continue;
            if (restriction != null && !restriction.equals(course.get("restriction"))) continue;
            if (text != null && !plain(course.get("title") + " " + course.get("description")).contains(plain(text))) continue;
            found.add(course);
        }
        String order = env.getArgument("order");
        if ("SCORE".equals(order)) {
            found.sort(Comparator.comparingDouble(c -> -list(c, "opinions").stream()
                    .mapToLong(o -> ((Number) o.get("score")).longValue()).average().orElse(0)));
        } else if ("POPULAR".equals(order)) {
            Function<Map<String, Object>, Long> popularity = c -> ((Number) c.get("registeredUsersCount")).longValue()
                    + users.values().stream().filter(u -> u.courseIds.contains(id(c))).count();
            found.sort(Comparator.comparing(popularity).reversed());
        } else if ("CREATED_AT".equals(order)) {
            found.sort(Comparator.comparing((Map<String, Object> c) -> (String) c.get("createdTime")).reversed());
        }
        return found;
    }

    /** Lower case without accents, for text search. */
    private static String plain(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /**
     * A page of a Relay connection: the items after the cursor "after" (the start when absent), at
     * most "first" of them (all when absent). A cursor encodes the item's id.
     */
    private static Map<String, Object> page(DataFetchingEnvironment env, Collection<Map<String, Object>> all) {
        List<Map<String, Object>> items = new ArrayList<>(all);
        Integer first = env.getArgument("first");
        String after = env.getArgument("after");
        int start = 0;
        if (after != null) {
            String id = new String(Base64.getUrlDecoder().decode(after), StandardCharsets.UTF_8);
            while (start < items.size() && !id.equals(id(items.get(start)))) start++;
            if (start == items.size()) throw new IllegalArgumentException("Unknown cursor: " + after);
            start++;
        }
        int end = first == null ? items.size() : Math.min(items.size(), start + Math.max(first, 0));
        List<Map<String, Object>> edges = new ArrayList<>();
        for (Map<String, Object> node : items.subList(start, end)) {
            Map<String, Object> edge = new LinkedHashMap<>();
            edge.put("node", node);
            edge.put("cursor", Base64.getUrlEncoder().withoutPadding()
                    .encodeToString(id(node).getBytes(StandardCharsets.UTF_8)));
            edges.add(edge);
        }
        Map<String, Object> pageInfo = new LinkedHashMap<>();
        pageInfo.put("hasNextPage", end < items.size());
        pageInfo.put("hasPreviousPage", start > 0);
        pageInfo.put("startCursor", edges.isEmpty() ? null : edges.get(0).get("cursor"));
        pageInfo.put("endCursor", edges.isEmpty() ? null : edges.get(edges.size() - 1).get("cursor"));
        Map<String, Object> connection = new LinkedHashMap<>();
        connection.put("pageInfo", pageInfo);
        connection.put("edges", edges);
        return connection;
    }
}
