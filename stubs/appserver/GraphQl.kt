// Stand-in for the app's servers, for runs and tests under Robolectric: the GraphQL part of the content gateway.
// It reads the document the app sends (operations, fragments, aliases, arguments, variables, @skip/@include) and
// answers each field from the objects it is given, as a GraphQL server does; it is compiled with the tests only.
package appserver

/** A field as the document asks for it: `alias: name(args) @directives { selections }`. */
internal class Field(val alias: String?, val name: String, val args: Map<String, Any?>, val directives: Map<String, Map<String, Any?>>, val selections: List<Any>) {
    val key get() = alias ?: name
}

/** `...Name` (a fragment spread, typeCondition null, name set) or `... on Type { }` (an inline fragment). */
internal class Fragment(val name: String?, val typeCondition: String?, val directives: Map<String, Map<String, Any?>>, val selections: List<Any>)

/** A `$variable` in a value. */
internal class Variable(val name: String)

internal class Operation(val type: String, val name: String?, val variableDefaults: Map<String, Any?>, val selections: List<Any>)

internal class GraphQlError(message: String) : Exception(message)

/** The parsed document: its operations and its named fragments. */
internal class Document(text: String) {
    val operations = mutableListOf<Operation>()
    val fragments = mutableMapOf<String, Fragment>()

    private val tokens = Regex("""\.\.\.|[!$():=@\[\]{}|]|-?\d+(?:\.\d+)?(?:[eE][+-]?\d+)?|"(?:[^"\\]|\\.)*"|[_A-Za-z][_0-9A-Za-z]*""")
        .findAll(text.replace(Regex("#[^\n]*"), "")).map { it.value }.toList()
    private var at = 0

    init {
        while (at < tokens.size) {
            when (val word = peek()) {
                "{" -> operations += Operation("query", null, emptyMap(), selectionSet())
                "query", "mutation", "subscription" -> {
                    next()
                    val name = if (peek() != "(" && peek() != "{" && peek() != "@") next() else null
                    val defaults = mutableMapOf<String, Any?>()
                    if (accept("(")) {
                        while (!accept(")")) {
                            expect("$")
                            val variable = next()
                            expect(":")
                            skipType()
                            if (accept("=")) defaults[variable] = value()
                            directives()
                        }
                    }
                    directives()
                    operations += Operation(word, name, defaults, selectionSet())
                }
                "fragment" -> {
                    next()
                    val name = next()
                    expect("on")
                    val type = next()
                    fragments[name] = Fragment(name, type, directives(), selectionSet())
                }
                else -> throw GraphQlError("Syntax Error: Unexpected Name \"$word\"")
            }
        }
    }

    private fun peek() = tokens.getOrNull(at)
    private fun next() = tokens.getOrNull(at++) ?: throw GraphQlError("Syntax Error: Unexpected <EOF>")
    private fun accept(token: String) = (peek() == token).also { if (it) at++ }
    private fun expect(token: String) {
        if (!accept(token)) throw GraphQlError("Syntax Error: Expected \"$token\", found \"${peek()}\"")
    }

    private fun skipType() {
        if (accept("[")) {
            skipType()
            expect("]")
        } else next()
        accept("!")
    }

    private fun selectionSet(): List<Any> {
        expect("{")
        val selections = mutableListOf<Any>()
        while (!accept("}")) {
            if (accept("...")) {
                selections += if (peek() == "on" || peek() == "{" || peek() == "@") {
                    val type = if (accept("on")) next() else null
                    Fragment(null, type, directives(), selectionSet())
                } else {
                    val name = next()
                    Fragment(name, null, directives(), emptyList())
                }
            } else {
                var name = next()
                var alias: String? = null
                if (accept(":")) {
                    alias = name
                    name = next()
                }
                val args = arguments()
                val directives = directives()
                selections += Field(alias, name, args, directives, if (peek() == "{") selectionSet() else emptyList())
            }
        }
        return selections
    }

    private fun arguments(): Map<String, Any?> {
        val args = LinkedHashMap<String, Any?>()
        if (accept("(")) {
            while (!accept(")")) {
                val name = next()
                expect(":")
                args[name] = value()
            }
        }
        return args
    }

    private fun directives(): Map<String, Map<String, Any?>> {
        val directives = LinkedHashMap<String, Map<String, Any?>>()
        while (accept("@")) directives[next()] = arguments()
        return directives
    }

    private fun value(): Any? {
        val token = next()
        return when {
            token == "$" -> Variable(next())
            token == "[" -> buildList { while (!accept("]")) add(value()) }
            token == "{" -> LinkedHashMap<String, Any?>().apply {
                while (!accept("}")) {
                    val name = next()
                    expect(":")
                    put(name, value())
                }
            }
            token.startsWith("\"") -> token.substring(1, token.length - 1).replace(Regex("""\\(.)""")) { it.groupValues[1] }
            token == "true" || token == "false" -> token.toBoolean()
            token == "null" -> null
            token[0] == '-' || token[0].isDigit() -> token.toLongOrNull() ?: token.toDouble()
            else -> token // an enum value
        }
    }
}

/**
 * Runs one operation of a document. Objects are maps; each field's value comes from [resolve], which gets the
 * object, its type name and the field's arguments with the variables put in; a value that is not a map where
 * fields are asked of it (an id, a date, a number of seconds) is made an object by [toObject]. A map's type is its
 * "__typename" or, failing that, the type condition of the fragments asked for on it.
 */
@Suppress("UNCHECKED_CAST")
internal class Execution(
    private val document: Document,
    operationName: String?,
    variables: Map<String, Any?>,
    private val isOfType: (typeName: String, condition: String) -> Boolean,
    private val resolve: (parent: Map<String, Any?>, typeName: String, field: String, args: Map<String, Any?>) -> Any?,
    private val toObject: (value: Any) -> Map<String, Any?>,
) {
    val operation = document.operations.firstOrNull { operationName == null || it.name == operationName }
        ?: throw GraphQlError("Unknown operation named \"$operationName\".")
    private val variables = operation.variableDefaults + variables

    fun run(root: Map<String, Any?>): Map<String, Any?> =
        select(root, if (operation.type == "mutation") "Mutation" else "Query", operation.selections)

    private fun bind(value: Any?): Any? = when (value) {
        is Variable -> variables[value.name]
        is Map<*, *> -> value.entries.associate { (k, v) -> k as String to bind(v) }
        is List<*> -> value.map(::bind)
        else -> value
    }

    private fun included(directives: Map<String, Map<String, Any?>>): Boolean =
        (directives["skip"]?.let { bind(it["if"]) != true } ?: true) && (directives["include"]?.let { bind(it["if"]) == true } ?: true)

    private fun collect(typeName: String?, selections: List<Any>, into: LinkedHashMap<String, MutableList<Field>>) {
        for (selection in selections) {
            when (selection) {
                is Field -> if (included(selection.directives)) into.getOrPut(selection.key) { mutableListOf() } += selection
                is Fragment -> {
                    if (!included(selection.directives)) continue
                    val fragment = selection.name?.let { document.fragments[it] ?: throw GraphQlError("Unknown fragment \"$it\".") } ?: selection
                    if (fragment.typeCondition == null || typeName == null || isOfType(typeName, fragment.typeCondition)) {
                        collect(typeName, fragment.selections, into)
                    }
                }
            }
        }
    }

    /** The type a fragment names on an object that has no "__typename" of its own. */
    private fun typeFromFragments(selections: List<Any>): String? = selections.firstNotNullOfOrNull {
        (it as? Fragment)?.let { f -> f.typeCondition ?: document.fragments[f.name]?.typeCondition ?: typeFromFragments(f.selections) }
    }

    private fun select(obj: Map<String, Any?>, knownType: String?, selections: List<Any>): Map<String, Any?> {
        val typeName = obj["__typename"] as? String ?: knownType ?: typeFromFragments(selections) ?: "Object"
        val fields = LinkedHashMap<String, MutableList<Field>>()
        collect(typeName, selections, fields)
        val out = LinkedHashMap<String, Any?>()
        for ((key, sameKey) in fields) {
            val field = sameKey.first()
            val value = if (field.name == "__typename") typeName else resolve(obj, typeName, field.name, bind(field.args) as Map<String, Any?>)
            out[key] = complete(value, sameKey.flatMap { it.selections })
        }
        return out
    }

    private fun complete(value: Any?, selections: List<Any>): Any? = when {
        value == null -> null
        value is List<*> -> value.map { complete(it, selections) }
        selections.isEmpty() -> value
        else -> select(value as? Map<String, Any?> ?: toObject(value), null, selections)
    }
}
