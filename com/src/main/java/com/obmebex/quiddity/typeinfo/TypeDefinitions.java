/*
 * Builds two read-only lookup tables once, when the class is initialized, that together describe a
 * nested record schema as plain strings. ENUM_VALUES maps each dotted enum name to the set of
 * strings it allows. TYPE_DEFINITIONS maps each dotted record type name to its field names, and
 * each field to a short descriptor list. A descriptor names an upper-case built-in kind, names
 * another record type or enum by the same dotted keys the two maps use, or starts with a LIST or
 * MAP marker. A full walk of the schema feeds each dotted name back into whichever map holds it,
 * so the two tables are read together.
 */
package com.obmebex.quiddity.typeinfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds only static state. Both fields are filled by their static initializers in declaration
 * order. After that no entry can be added, removed or replaced, because every level is wrapped in
 * an unmodifiable view and the mutable maps, sets and lists never leave the builder methods.
 */
public final class TypeDefinitions {
    /**
     * Keys are dotted enum names such as enums.Gender, and a descriptor that names an enum is
     * resolved here; for example, ENUM_VALUES.get("enums.Gender") yields a set holding male,
     * female and unknown. The values are hash sets, so contains checks membership by equals in
     * expected constant time, while iteration order is undefined.
     */
    public static final Map<String, Set<String>> ENUM_VALUES = buildEnumValues();
    /**
     * The outer key is a dotted record type name, the inner key a field name, and the value that
     * field's descriptor list. Every dotted name that appears in any descriptor here is a key of
     * this map or of ENUM_VALUES, so a lookup chain never ends on an unknown dotted name.
     * Upper-case tokens without a dot, such as STRING, INT64, JSON or QUIDDITY, are keys of
     * neither map and end the chain.
     */
    public static final Map<String, Map<String, List<String>>> TYPE_DEFINITIONS = buildTypeMap();

    /**
     * Copies each enum's values into a fresh HashSet, which would drop any repeated string, and
     * wraps that set so callers cannot change it. Matching is exact and case-sensitive, so "Male"
     * is not a member of enums.Gender.
     */
    private static Map<String, Set<String>> buildEnumValues() {
        // Mutable only inside this method. A second put under the same enum name would silently
        // replace the earlier set rather than merge with it, so each name must appear once. Some
        // strings occur in more than one enum: unknown is in both enums.ProviderType and
        // enums.Gender, and u is in both enums.DiscreteSentiment and enums.AuthorType. A value
        // therefore has to be checked against the set of the enum its field names.
        final HashMap<String, Set<String>> ret = new HashMap<>();
        
        // enums.SourcePricing
        ret.put("enums.SourcePricing", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "paid_premium","premium","subscription","free"))));
        
        // enums.DocumentSection
        ret.put("enums.DocumentSection", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "content","title","ingress","byline","body","publishDate"))));
        
        // enums.QuiddityStatus
        ret.put("enums.QuiddityStatus", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "active","disabled","deleted"))));
        
        // enums.SourceInformationType
        ret.put("enums.SourceInformationType", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "news","social","tender"))));
        
        // enums.NamedEntityOccurrenceType
        ret.put("enums.NamedEntityOccurrenceType", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "name","noun","proNoun"))));
        
        // enums.IntentType
        ret.put("enums.IntentType", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "purchase","consume","desire","learn"))));
        
        // enums.ProviderType
        ret.put("enums.ProviderType", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "spinn3r","datasift","omgili","boardreader","gnip","ap","tribune","nlaeclips","mw","unknown"))));
        
        // enums.TextType
        ret.put("enums.TextType", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "plain","xhtml_snippet"))));
        
        // enums.DiscreteSentiment
        ret.put("enums.DiscreteSentiment", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "p","v","n","u"))));
        
        // enums.Gender
        ret.put("enums.Gender", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "male","female","unknown"))));
        
        // enums.AuthorType
        ret.put("enums.AuthorType", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "tw","bl","news","fb","u"))));
        
        // enums.MediaType
        ret.put("enums.MediaType", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "bl","news","cm","md","mb","sc","vi","wi","rv","ot"))));
        
        // enums.SocialScore
        ret.put("enums.SocialScore", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "fb_likes","klout","ir_score","ir_links","tw_followers","yt_views"))));
        
        // enums.NamedEntityType
        ret.put("enums.NamedEntityType", Collections.unmodifiableSet(new HashSet<> (
                Arrays.asList(
                        "person","organization","location","brand","misc"))));
        // Wraps the filled map in an unmodifiable view. Because ret is not stored or returned
        // anywhere else, this view is the only path to the entries.
        return Collections.unmodifiableMap(ret);
    }

    /**
     * Builds one inner field map per record type and stores it under the type's dotted name. Each
     * inner map is an anonymous HashMap subclass whose instance initializer runs the put calls.
     * Because this method is static, these subclasses hold no reference to an enclosing instance.
     * The serial warning is suppressed because each anonymous subclass inherits Serializable from
     * HashMap without declaring its own serialVersionUID.
     */
    private static Map<String, Map<String, List<String>>> buildTypeMap() {
        // Types are added in source order but read back in hash order, so nothing should depend on
        // the order in which types or fields are listed. A repeated type name would overwrite the
        // earlier entry. A descriptor may name a type that is added further down; for example,
        // document.Document names document.DocumentMetaData, which is added last. This works
        // because references are plain strings that are resolved at lookup time, not while the map
        // is built.
        final Map<String, Map<String, List<String>>> ret = new HashMap<>();
        
        // enrichments.Intent
        @SuppressWarnings("serial")
        Map<String, List<String>> submap = new HashMap<String, List<String>>() {{

            // A single-element descriptor holds one name. Here that name is an enum key, so valid
            // values for type come from ENUM_VALUES.get("enums.IntentType"): purchase, consume,
            // desire or learn. singletonList is already immutable, and the unmodifiableList
            // wrapper gives every descriptor the same wrapped form.
            put("type", Collections.unmodifiableList(Collections.singletonList("enums.IntentType")));
            put("subject", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("verb", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("object", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("tense", Collections.unmodifiableList(Collections.singletonList("STRING")));
        }};
        // enrichments.Intent is reached from enrichments.DocumentEnrichments through its intent
        // field, whose descriptor is the LIST marker followed by this name.
        ret.put("enrichments.Intent", Collections.unmodifiableMap(submap));

        
        // system.History
        @SuppressWarnings("serial")
        Map<String, List<String>> submap1 = new HashMap<String, List<String>>() {{

            // A two-element descriptor starts with the LIST marker and gives the element kind
            // second. Arrays.asList returns a fixed-size list whose set method still works, so the
            // unmodifiableList wrapper is what stops callers from replacing the element kind.
            // Worked lookup: TYPE_DEFINITIONS.get("system.History").get("events").get(1) gives
            // system.HistoryEvent, whose own map lists start and end as DATETIME.
            put("events", Collections.unmodifiableList(Arrays.asList("LIST","system.HistoryEvent")));
        }};
        ret.put("system.History", Collections.unmodifiableMap(submap1));

        
        // document.Document
        @SuppressWarnings("serial")
        Map<String, List<String>> submap2 = new HashMap<String, List<String>>() {{

            // No descriptor in this table names document.Document or alerting.Subscription. Every
            // other record type here can be reached by following descriptors from
            // document.Document.
            put("id", Collections.unmodifiableList(Collections.singletonList("STRING")));
            // Path example: from document.Document, metaData leads to document.DocumentMetaData,
            // then authors (LIST of author.Author), then authorInfo (author.AuthorInfo), then
            // structuredName (common.StructuredName), whose fields are all STRING.
            put("metaData", Collections.unmodifiableList(Collections.singletonList("document.DocumentMetaData")));
            put("body", Collections.unmodifiableList(Collections.singletonList("document.DocumentBodyData")));
            put("enrichments", Collections.unmodifiableList(Collections.singletonList("enrichments.DocumentEnrichments")));
            put("attachments", Collections.unmodifiableList(Arrays.asList("LIST","common.Attachment")));
            // QUIDDITY is an upper-case token like STRING, but it is a key of neither map. To a
            // walker, providerSpecific is therefore a list whose elements these tables do not
            // describe any further.
            put("providerSpecific", Collections.unmodifiableList(Arrays.asList("LIST","QUIDDITY")));
            put("systemData", Collections.unmodifiableList(Collections.singletonList("system.SystemData")));
        }};
        ret.put("document.Document", Collections.unmodifiableMap(submap2));

        
        // system.LegacySupport
        @SuppressWarnings("serial")
        Map<String, List<String>> submap3 = new HashMap<String, List<String>>() {{

            // Integer kinds come in two widths, INT64 and INT32, and the token alone tells a
            // reader which one a field uses.
            put("newsId", Collections.unmodifiableList(Collections.singletonList("INT64")));
            put("buzzId", Collections.unmodifiableList(Collections.singletonList("STRING")));
        }};
        ret.put("system.LegacySupport", Collections.unmodifiableMap(submap3));

        
        // common.NamesWithProbabilities
        @SuppressWarnings("serial")
        Map<String, List<String>> submap4 = new HashMap<String, List<String>>() {{

            // common.StructuredName is named both here and by author.AuthorInfo.structuredName, so
            // both fields share one field layout.
            put("name", Collections.unmodifiableList(Collections.singletonList("common.StructuredName")));
            put("validNameProbability", Collections.unmodifiableList(Collections.singletonList("DOUBLE")));
            put("collisionProbability", Collections.unmodifiableList(Collections.singletonList("DOUBLE")));
            // A three-element descriptor starts with the MAP marker followed by two names. In
            // every MAP entry in this table, the second element is an enum name or STRING and the
            // third is DOUBLE or JSON. For gender, the keys are limited to
            // ENUM_VALUES.get("enums.Gender"). So {male: 0.8, female: 0.2} fits, while a key of
            // other is not in that set.
            put("gender", Collections.unmodifiableList(Arrays.asList("MAP","enums.Gender","DOUBLE")));
        }};
        ret.put("common.NamesWithProbabilities", Collections.unmodifiableMap(submap4));

        
        // common.StructuredName
        @SuppressWarnings("serial")
        Map<String, List<String>> submap5 = new HashMap<String, List<String>>() {{

            put("firstName", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("firstInitial", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("middleName", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("middleInitial", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("preLastName", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("lastName", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("prefix", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("suffix", Collections.unmodifiableList(Collections.singletonList("STRING")));
        }};
        ret.put("common.StructuredName", Collections.unmodifiableMap(submap5));

        
        // enrichments.OntologyReference
        @SuppressWarnings("serial")
        Map<String, List<String>> submap6 = new HashMap<String, List<String>>() {{

            put("url", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("key", Collections.unmodifiableList(Collections.singletonList("STRING")));
        }};
        ret.put("enrichments.OntologyReference", Collections.unmodifiableMap(submap6));

        
        // alerting.Subscription
        @SuppressWarnings("serial")
        Map<String, List<String>> submap7 = new HashMap<String, List<String>>() {{

            put("id", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("groupId", Collections.unmodifiableList(Collections.singletonList("STRING")));
            // JSON is a kind token with no entry in either map, so the table gives no inner
            // structure for query.
            put("query", Collections.unmodifiableList(Collections.singletonList("JSON")));
            // This is the only MAP descriptor whose second element is STRING rather than an enum
            // name, so its keys are not restricted by ENUM_VALUES.
            put("highlightOptions", Collections.unmodifiableList(Arrays.asList("MAP","STRING","JSON")));
            put("systemData", Collections.unmodifiableList(Collections.singletonList("system.SystemData")));
        }};
        ret.put("alerting.Subscription", Collections.unmodifiableMap(submap7));

        
        // system.HistoryEvent
        @SuppressWarnings("serial")
        Map<String, List<String>> submap8 = new HashMap<String, List<String>>() {{

            put("component", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("subComponent", Collections.unmodifiableList(Collections.singletonList("STRING")));
            // start and end are both DATETIME, so a history event records a span rather than a
            // single instant.
            put("start", Collections.unmodifiableList(Collections.singletonList("DATETIME")));
            put("end", Collections.unmodifiableList(Collections.singletonList("DATETIME")));
            put("description", Collections.unmodifiableList(Collections.singletonList("STRING")));
        }};
        ret.put("system.HistoryEvent", Collections.unmodifiableMap(submap8));

        
        // enrichments.KeyPhrase
        @SuppressWarnings("serial")
        Map<String, List<String>> submap9 = new HashMap<String, List<String>>() {{

            put("phrase", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("relevance", Collections.unmodifiableList(Collections.singletonList("DOUBLE")));
        }};
        ret.put("enrichments.KeyPhrase", Collections.unmodifiableMap(submap9));

        
        // common.GeoLocation
        @SuppressWarnings("serial")
        Map<String, List<String>> submap10 = new HashMap<String, List<String>>() {{

            // common.GeoLocation is named by the location field of both document.Source and
            // enrichments.DocumentEnrichments. Editing its fields here changes the shape of both.
            put("coordinates", Collections.unmodifiableList(Collections.singletonList("common.Coordinates")));
            put("country", Collections.unmodifiableList(Collections.singletonList("INT64")));
            put("countryCode", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("region", Collections.unmodifiableList(Collections.singletonList("INT64")));
            put("voiv", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("city", Collections.unmodifiableList(Collections.singletonList("INT64")));
            put("zip", Collections.unmodifiableList(Collections.singletonList("STRING")));
        }};
        ret.put("common.GeoLocation", Collections.unmodifiableMap(submap10));

        
        // author.Author
        @SuppressWarnings("serial")
        Map<String, List<String>> submap11 = new HashMap<String, List<String>>() {{

            put("id", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("twitterInfo", Collections.unmodifiableList(Collections.singletonList("author.AuthorTwitterInfo")));
            put("authorInfo", Collections.unmodifiableList(Collections.singletonList("author.AuthorInfo")));
            // authorType draws from enums.AuthorType, whose codes are distinct from the
            // enums.MediaType codes used by document.Source and document.DocumentMetaData, even
            // where a code such as bl or news appears in both.
            put("authorType", Collections.unmodifiableList(Collections.singletonList("enums.AuthorType")));
            put("enrichments", Collections.unmodifiableList(Collections.singletonList("author.AuthorEnrichment")));
            put("systemData", Collections.unmodifiableList(Collections.singletonList("system.SystemData")));
        }};
        ret.put("author.Author", Collections.unmodifiableMap(submap11));

        
        // document.Source
        @SuppressWarnings("serial")
        Map<String, List<String>> submap12 = new HashMap<String, List<String>>() {{

            put("id", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("name", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("url", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("location", Collections.unmodifiableList(Collections.singletonList("common.GeoLocation")));
            put("language", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("informationType", Collections.unmodifiableList(Collections.singletonList("enums.SourceInformationType")));
            put("allowPdf", Collections.unmodifiableList(Collections.singletonList("BOOLEAN")));
            // document.DocumentMetaData.mediaType uses the same enums.MediaType, so both fields
            // accept exactly the same set of codes.
            put("mediaType", Collections.unmodifiableList(Collections.singletonList("enums.MediaType")));
            put("pricing", Collections.unmodifiableList(Collections.singletonList("enums.SourcePricing")));
            put("systemData", Collections.unmodifiableList(Collections.singletonList("system.SystemData")));
        }};
        ret.put("document.Source", Collections.unmodifiableMap(submap12));

        
        // common.Attachment
        @SuppressWarnings("serial")
        Map<String, List<String>> submap13 = new HashMap<String, List<String>>() {{

            put("name", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("mimeType", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("data", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("link", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("secureLink", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("width", Collections.unmodifiableList(Collections.singletonList("INT32")));
            put("height", Collections.unmodifiableList(Collections.singletonList("INT32")));
        }};
        ret.put("common.Attachment", Collections.unmodifiableMap(submap13));

        
        // common.TimeWithTimezone
        @SuppressWarnings("serial")
        Map<String, List<String>> submap14 = new HashMap<String, List<String>>() {{

            put("date", Collections.unmodifiableList(Collections.singletonList("DATETIME")));
            put("timeZone", Collections.unmodifiableList(Collections.singletonList("STRING")));
        }};
        ret.put("common.TimeWithTimezone", Collections.unmodifiableMap(submap14));

        
        // enrichments.DocumentEnrichments
        @SuppressWarnings("serial")
        Map<String, List<String>> submap15 = new HashMap<String, List<String>>() {{

            put("languageCode", Collections.unmodifiableList(Collections.singletonList("STRING")));
            // sentences is a LIST of common.Text, the same record that document.DocumentBodyData
            // uses for content, title, ingress and byLine.
            put("sentences", Collections.unmodifiableList(Arrays.asList("LIST","common.Text")));
            put("namesFromByline", Collections.unmodifiableList(Arrays.asList("LIST","common.NamesWithProbabilities")));
            put("sentiment", Collections.unmodifiableList(Collections.singletonList("enrichments.Sentiment")));
            put("keyPhrases", Collections.unmodifiableList(Arrays.asList("LIST","enrichments.KeyPhrase")));
            put("conceptsAll", Collections.unmodifiableList(Arrays.asList("LIST","enrichments.Concept")));
            // conceptsAll and conceptsTop carry identical descriptors, so the table cannot tell
            // them apart by shape; only the field name differs.
            put("conceptsTop", Collections.unmodifiableList(Arrays.asList("LIST","enrichments.Concept")));
            put("categories", Collections.unmodifiableList(Arrays.asList("LIST","enrichments.Category")));
            put("namedEntities", Collections.unmodifiableList(Arrays.asList("LIST","enrichments.NamedEntity")));
            put("intent", Collections.unmodifiableList(Arrays.asList("LIST","enrichments.Intent")));
            put("charikarLSH", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("comscoreUniqueVisitors", Collections.unmodifiableList(Collections.singletonList("INT64")));
            put("location", Collections.unmodifiableList(Collections.singletonList("common.GeoLocation")));
            put("apCategories", Collections.unmodifiableList(Arrays.asList("LIST","STRING")));
            // socialScores keys are limited to enums.SocialScore, so a value such as {klout: 42.0,
            // fb_likes: 10.0} fits, while an unlisted key does not.
            put("socialScores", Collections.unmodifiableList(Arrays.asList("MAP","enums.SocialScore","DOUBLE")));
        }};
        ret.put("enrichments.DocumentEnrichments", Collections.unmodifiableMap(submap15));

        
        // document.DocumentBodyData
        @SuppressWarnings("serial")
        Map<String, List<String>> submap16 = new HashMap<String, List<String>>() {{

            put("content", Collections.unmodifiableList(Collections.singletonList("common.Text")));
            put("title", Collections.unmodifiableList(Collections.singletonList("common.Text")));
            put("ingress", Collections.unmodifiableList(Collections.singletonList("common.Text")));
            put("byLine", Collections.unmodifiableList(Collections.singletonList("common.Text")));
            // publishDate is the one field of this type that is not common.Text. It points to
            // common.TimeWithTimezone, which pairs a DATETIME with a STRING time zone.
            put("publishDate", Collections.unmodifiableList(Collections.singletonList("common.TimeWithTimezone")));
        }};
        ret.put("document.DocumentBodyData", Collections.unmodifiableMap(submap16));

        
        // enrichments.Sentiment
        @SuppressWarnings("serial")
        Map<String, List<String>> submap17 = new HashMap<String, List<String>>() {{

            // enrichments.Sentiment is named both by enrichments.DocumentEnrichments.sentiment and
            // by enrichments.NamedEntity.entitySentiment. discrete takes one of p, v, n or u,
            // alongside a DOUBLE numeric value.
            put("discrete", Collections.unmodifiableList(Collections.singletonList("enums.DiscreteSentiment")));
            put("numeric", Collections.unmodifiableList(Collections.singletonList("DOUBLE")));
        }};
        ret.put("enrichments.Sentiment", Collections.unmodifiableMap(submap17));

        
        // common.Text
        @SuppressWarnings("serial")
        Map<String, List<String>> submap18 = new HashMap<String, List<String>>() {{

            // type is limited to plain or xhtml_snippet by enums.TextType, and the STRING in text
            // carries the content itself.
            put("type", Collections.unmodifiableList(Collections.singletonList("enums.TextType")));
            put("text", Collections.unmodifiableList(Collections.singletonList("STRING")));
        }};
        ret.put("common.Text", Collections.unmodifiableMap(submap18));

        
        // enrichments.NamedEntityOccurrence
        @SuppressWarnings("serial")
        Map<String, List<String>> submap19 = new HashMap<String, List<String>>() {{

            // The offsets are INT64 and are not tied to a section here; section is a separate
            // field constrained by enums.DocumentSection.
            put("startOffset", Collections.unmodifiableList(Collections.singletonList("INT64")));
            put("endOffset", Collections.unmodifiableList(Collections.singletonList("INT64")));
            put("entityAsString", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("type", Collections.unmodifiableList(Collections.singletonList("enums.NamedEntityOccurrenceType")));
            put("section", Collections.unmodifiableList(Collections.singletonList("enums.DocumentSection")));
        }};
        ret.put("enrichments.NamedEntityOccurrence", Collections.unmodifiableMap(submap19));

        
        // author.AuthorTwitterInfo
        @SuppressWarnings("serial")
        Map<String, List<String>> submap20 = new HashMap<String, List<String>>() {{

            put("username", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("imageUrl", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("displayName", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("bio", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("followers", Collections.unmodifiableList(Collections.singletonList("INT64")));
            put("following", Collections.unmodifiableList(Collections.singletonList("INT64")));
            put("tweetCount", Collections.unmodifiableList(Collections.singletonList("INT64")));
            // listedCount is the only INT32 counter in this type; followers, following and
            // tweetCount are INT64.
            put("listedCount", Collections.unmodifiableList(Collections.singletonList("INT32")));
        }};
        ret.put("author.AuthorTwitterInfo", Collections.unmodifiableMap(submap20));

        
        // document.Provider
        @SuppressWarnings("serial")
        Map<String, List<String>> submap21 = new HashMap<String, List<String>>() {{

            // type is checked against enums.ProviderType, and specifier is a free STRING with no
            // enum behind it.
            put("type", Collections.unmodifiableList(Collections.singletonList("enums.ProviderType")));
            put("specifier", Collections.unmodifiableList(Collections.singletonList("STRING")));
        }};
        ret.put("document.Provider", Collections.unmodifiableMap(submap21));

        
        // system.SystemData
        @SuppressWarnings("serial")
        Map<String, List<String>> submap22 = new HashMap<String, List<String>>() {{

            // status is limited to active, disabled or deleted by enums.QuiddityStatus.
            put("status", Collections.unmodifiableList(Collections.singletonList("enums.QuiddityStatus")));
            put("history", Collections.unmodifiableList(Collections.singletonList("system.History")));
            put("policies", Collections.unmodifiableList(Collections.singletonList("system.Policies")));
            put("legacySupport", Collections.unmodifiableList(Collections.singletonList("system.LegacySupport")));
            put("documentStored", Collections.unmodifiableList(Collections.singletonList("BOOLEAN")));
        }};
        // system.SystemData is shared by document.Document, author.Author, document.Source and
        // alerting.Subscription through their systemData fields, so a change here alters all four.
        // It also leads on to system.History, system.Policies and system.LegacySupport.
        ret.put("system.SystemData", Collections.unmodifiableMap(submap22));

        
        // enrichments.NamedEntity
        @SuppressWarnings("serial")
        Map<String, List<String>> submap23 = new HashMap<String, List<String>>() {{

            put("id", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("name", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("type", Collections.unmodifiableList(Collections.singletonList("enums.NamedEntityType")));
            put("ontologyRef", Collections.unmodifiableList(Collections.singletonList("enrichments.OntologyReference")));
            put("entitySentiment", Collections.unmodifiableList(Collections.singletonList("enrichments.Sentiment")));
            // occurrences nests a further level: each entry is an
            // enrichments.NamedEntityOccurrence with its own offsets, type and section.
            put("occurrences", Collections.unmodifiableList(Arrays.asList("LIST","enrichments.NamedEntityOccurrence")));
        }};
        ret.put("enrichments.NamedEntity", Collections.unmodifiableMap(submap23));

        
        // common.Coordinates
        @SuppressWarnings("serial")
        Map<String, List<String>> submap24 = new HashMap<String, List<String>>() {{

            // The lon-then-lat order in the source is not kept, because the backing HashMap does
            // not preserve insertion order.
            put("lon", Collections.unmodifiableList(Collections.singletonList("DOUBLE")));
            put("lat", Collections.unmodifiableList(Collections.singletonList("DOUBLE")));
        }};
        ret.put("common.Coordinates", Collections.unmodifiableMap(submap24));

        
        // author.AuthorInfo
        @SuppressWarnings("serial")
        Map<String, List<String>> submap25 = new HashMap<String, List<String>>() {{

            put("externalId", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("rawName", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("structuredName", Collections.unmodifiableList(Collections.singletonList("common.StructuredName")));
            // This gender descriptor is identical to the ones in common.NamesWithProbabilities and
            // author.AuthorEnrichment, so all three accept the same Gender-to-DOUBLE maps.
            put("gender", Collections.unmodifiableList(Arrays.asList("MAP","enums.Gender","DOUBLE")));
        }};
        ret.put("author.AuthorInfo", Collections.unmodifiableMap(submap25));

        
        // enrichments.Concept
        @SuppressWarnings("serial")
        Map<String, List<String>> submap26 = new HashMap<String, List<String>>() {{

            put("anchor", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("relevance", Collections.unmodifiableList(Collections.singletonList("DOUBLE")));
            put("conceptName", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("canonicalName", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("countInText", Collections.unmodifiableList(Collections.singletonList("INT32")));
        }};
        ret.put("enrichments.Concept", Collections.unmodifiableMap(submap26));

        
        // enrichments.Category
        @SuppressWarnings("serial")
        Map<String, List<String>> submap27 = new HashMap<String, List<String>>() {{

            put("label", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("relevance", Collections.unmodifiableList(Collections.singletonList("DOUBLE")));
        }};
        ret.put("enrichments.Category", Collections.unmodifiableMap(submap27));

        
        // author.AuthorEnrichment
        @SuppressWarnings("serial")
        Map<String, List<String>> submap28 = new HashMap<String, List<String>>() {{

            put("gender", Collections.unmodifiableList(Arrays.asList("MAP","enums.Gender","DOUBLE")));
            // mostProbableGender is a single enums.Gender value, whereas gender alongside it maps
            // each Gender value to a DOUBLE.
            put("mostProbableGender", Collections.unmodifiableList(Collections.singletonList("enums.Gender")));
        }};
        ret.put("author.AuthorEnrichment", Collections.unmodifiableMap(submap28));

        
        // system.StoragePolicy
        @SuppressWarnings("serial")
        Map<String, List<String>> submap29 = new HashMap<String, List<String>>() {{

            put("indexable", Collections.unmodifiableList(Collections.singletonList("BOOLEAN")));
            put("storeable", Collections.unmodifiableList(Collections.singletonList("BOOLEAN")));
            put("needsCeasaring", Collections.unmodifiableList(Collections.singletonList("BOOLEAN")));
            put("needsContentScrambling", Collections.unmodifiableList(Collections.singletonList("BOOLEAN")));
            put("overwrite", Collections.unmodifiableList(Collections.singletonList("BOOLEAN")));
            // documentStored also appears in system.SystemData. Each occurrence is looked up under
            // its own type key, so the two are independent entries.
            put("documentStored", Collections.unmodifiableList(Collections.singletonList("BOOLEAN")));
            // private is a Java keyword, but here it is only a string key, so it needs no special
            // handling.
            put("private", Collections.unmodifiableList(Collections.singletonList("BOOLEAN")));
            put("privateTo", Collections.unmodifiableList(Arrays.asList("LIST","STRING")));
        }};
        ret.put("system.StoragePolicy", Collections.unmodifiableMap(submap29));

        
        // system.Policies
        @SuppressWarnings("serial")
        Map<String, List<String>> submap30 = new HashMap<String, List<String>>() {{

            // system.Policies has a single field and serves only as the step from
            // system.SystemData to system.StoragePolicy.
            put("storage", Collections.unmodifiableList(Collections.singletonList("system.StoragePolicy")));
        }};
        ret.put("system.Policies", Collections.unmodifiableMap(submap30));

        
        // document.DocumentMetaData
        @SuppressWarnings("serial")
        Map<String, List<String>> submap31 = new HashMap<String, List<String>>() {{

            // authors is the LIST that leads from document metadata into the whole author.* group
            // of types.
            put("authors", Collections.unmodifiableList(Arrays.asList("LIST","author.Author")));
            put("url", Collections.unmodifiableList(Collections.singletonList("STRING")));
            put("mediaType", Collections.unmodifiableList(Collections.singletonList("enums.MediaType")));
            put("fetchingTime", Collections.unmodifiableList(Collections.singletonList("DATETIME")));
            put("indexingTime", Collections.unmodifiableList(Collections.singletonList("DATETIME")));
            put("provider", Collections.unmodifiableList(Collections.singletonList("document.Provider")));
            put("source", Collections.unmodifiableList(Collections.singletonList("document.Source")));
            put("applicationTags", Collections.unmodifiableList(Arrays.asList("LIST","STRING")));
            put("userTags", Collections.unmodifiableList(Arrays.asList("LIST","STRING")));
        }};
        ret.put("document.DocumentMetaData", Collections.unmodifiableMap(submap31));

        // Returns the outer map as an unmodifiable view. The inner maps were wrapped before
        // insertion, so no level of the result can be changed through TYPE_DEFINITIONS.
        return Collections.unmodifiableMap(ret);
    }
}
