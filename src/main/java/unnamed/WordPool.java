/*
 * Holds the word list and one shared SecureRandom for picking from it. The class is abstract and
 * has only static members, so they are reached through the class itself. Picks made with nextInt
 * are independent draws with replacement, so a word can come up twice. k picks from the 256-entry
 * list span 256^k combinations: four picks give 2^32, about 4.3 billion, or 32 bits.
 */
package unnamed;

import java.security.SecureRandom;

public abstract class WordPool {
    /**
     * nextInt(bound) returns a value from 0 to bound minus one, so nextInt(WORDS.length) always
     * lands on a valid index, 0 to 255 for this list. No seed is set here, so SecureRandom seeds
     * itself on first use. The instance is public and shared, so every caller draws from the same
     * generator stream.
     */
    public static final SecureRandom RANDOM = new SecureRandom();
    /**
     * 256 lowercase entries in alphabetical order. Picking with RANDOM.nextInt(WORDS.length) gives
     * every word the same odds. One uniform pick carries 8 bits.
     */
    public static final String[] WORDS = {
        "acorn", "agate", "alder", "amber", "anchor", "anise", "anvil", "apple", "apron", "arbor",
        "arrow", "aspen", "atlas", "atoll", "autumn", "badge", "baker", "basil", "basin", "beacon",
        "beech", "berry", "birch", "bison", "blade", "bloom", "board", "bough", "breeze", "briar",
        "brick", "bridge", "brook", "brush", "cabin", "cable", "cairn", "camel", "canal", "candle",
        "canoe", "canyon", "caper", "carob", "cedar", "chalk", "charm", "chase", "chest", "chime",
        "cider", "cinder", "citron", "cliff", "cloak", "clock", "cloud", "clover", "cobalt", "cobble",
        "comet", "compass", "copper", "coral", "cornet", "cotton", "cradle", "crane", "creek", "crest",
        "cricket", "crown", "crystal", "cypress", "dagger", "daisy", "dapple", "dawn", "delta", "dewdrop",
        "dinghy", "dolmen", "drake", "drift", "dune", "eagle", "ember", "emerald", "fable", "falcon",
        "feather", "fennel", "ferry", "field", "figment", "finch", "fjord", "flame", "flint", "flora",
        "flute", "forest", "forge", "fossil", "fountain", "frost", "gale", "garden", "garnet", "geyser",
        "ginger", "glacier", "glade", "gleam", "glider", "globe", "granite", "gravel", "grove", "harbor",
        "harvest", "hazel", "hearth", "heather", "helmet", "heron", "hollow", "horizon", "indigo", "inlet",
        "island", "ivory", "jasper", "juniper", "kayak", "kelp", "kestrel", "kettle", "kindle", "lagoon",
        "lantern", "larch", "largo", "laurel", "ledger", "lemon", "lichen", "lilac", "linden", "linnet",
        "lizard", "locket", "lotus", "lumber", "magnet", "magpie", "maple", "marble", "marina", "meadow",
        "merlin", "meteor", "millet", "mineral", "mint", "mirror", "mitten", "monarch", "moraine", "mossy",
        "muffin", "mulberry", "nebula", "nectar", "needle", "nickel", "nimble", "nutmeg", "oaken", "oasis",
        "obsidian", "ochre", "olive", "onyx", "opal", "orbit", "orchard", "oriole", "osprey", "otter",
        "paddle", "palace", "parchment", "pebble", "pelican", "pepper", "petal", "pewter", "phoenix", "picket",
        "pillar", "pinecone", "pipit", "planet", "plover", "plume", "pocket", "poplar", "porch", "prairie",
        "prism", "puffin", "quartz", "quiver", "radish", "rafter", "raven", "redwood", "reed", "ridge",
        "ripple", "river", "robin", "rocket", "rowan", "rudder", "russet", "sable", "saddle", "saffron",
        "sailor", "salmon", "sandal", "sapphire", "satchel", "scarlet", "schooner", "sequoia", "shale", "shelter",
        "shingle", "sierra", "silver", "skylark", "slate", "solstice", "sorrel", "sparrow", "spindle", "spruce",
        "starling", "steeple", "summit", "sundial", "thistle", "timber",
    };
}
