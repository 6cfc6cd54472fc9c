/*
 * Stand-in for the native library "SelviTia" (libSelviTia.so), the offline translation engine
 * behind com.selvitia.translator.Translator, which cannot be had. Only the two native methods the
 * app calls are provided: LoadModel (through Translator.load) and Translate (through
 * Translator.translate).
 *
 * A "model" here is a word list: the files whose names start with "selvitia" in
 * <resDir>/selvitia/<src>2<tgt>/ (NiuOfflineTranslator copies them there from
 * assets/selvitia/<src>2<tgt>/). Each line holds "source<TAB>target"; empty lines and lines
 * starting with '#' are skipped, and an empty target drops the source. Translate splits the input
 * into units (a run of ASCII letters and digits is one unit, every other character except white
 * space is a unit of its own), then replaces, from left to right, the longest run of units found
 * in the list by its target; units not found are kept as they are. Pieces are joined with a space
 * only where two Latin words (or a Latin punctuation mark and a word) meet, and a Latin result
 * starts each sentence with a capital.
 */
#include <jni.h>
#include <ctype.h>
#include <dirent.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define MAX_UNITS_PER_KEY 8

typedef struct {
    char *key;
    char *value;
} Entry;

typedef struct {
    Entry *entries;
    size_t count;
    size_t capacity;
} Model;

typedef struct {
    const char *start;
    size_t len;
    int word; /* ASCII letters/digits */
} Unit;

typedef struct {
    char *data;
    size_t len;
    size_t cap;
} Buf;

static void buf_append(Buf *b, const char *s, size_t n) {
    if (b->len + n + 1 > b->cap) {
        size_t cap = b->cap ? b->cap : 64;
        while (b->len + n + 1 > cap) cap *= 2;
        b->data = realloc(b->data, cap);
        b->cap = cap;
    }
    memcpy(b->data + b->len, s, n);
    b->len += n;
    b->data[b->len] = '\0';
}

static int is_word_byte(unsigned char c) {
    return c < 0x80 && isalnum(c);
}

static size_t utf8_len(unsigned char c) {
    if (c >= 0xF0) return 4;
    if (c >= 0xE0) return 3;
    if (c >= 0xC0) return 2;
    return 1;
}

/* Splits text into units; white space only separates. Returns the number of units. */
static size_t split_units(const char *text, Unit **out) {
    size_t n = 0, cap = 16;
    Unit *units = malloc(cap * sizeof(Unit));
    const char *p = text;
    while (*p) {
        unsigned char c = (unsigned char) *p;
        if (c < 0x80 && isspace(c)) {
            p++;
            continue;
        }
        Unit u;
        u.start = p;
        if (is_word_byte(c)) {
            while (*p && is_word_byte((unsigned char) *p)) p++;
            u.word = 1;
        } else {
            size_t l = utf8_len(c);
            size_t i;
            for (i = 0; i < l && *p; i++) p++;
            u.word = 0;
        }
        u.len = (size_t) (p - u.start);
        if (n == cap) {
            cap *= 2;
            units = realloc(units, cap * sizeof(Unit));
        }
        units[n++] = u;
    }
    *out = units;
    return n;
}

/* The lookup form of units[from..from+count): lower case, one space between two words. */
static void units_key(const Unit *units, size_t from, size_t count, Buf *key) {
    size_t i, j;
    key->len = 0;
    buf_append(key, "", 0);
    for (i = from; i < from + count; i++) {
        if (i > from && units[i - 1].word && units[i].word) buf_append(key, " ", 1);
        for (j = 0; j < units[i].len; j++) {
            char c = units[i].start[j];
            if (units[i].word) c = (char) tolower((unsigned char) c);
            buf_append(key, &c, 1);
        }
    }
}

static int entry_cmp(const void *a, const void *b) {
    return strcmp(((const Entry *) a)->key, ((const Entry *) b)->key);
}

static const char *model_find(const Model *m, const char *key) {
    Entry probe;
    const Entry *e;
    probe.key = (char *) key;
    e = bsearch(&probe, m->entries, m->count, sizeof(Entry), entry_cmp);
    return e ? e->value : NULL;
}

static void model_add(Model *m, const char *src, const char *dst) {
    Unit *units;
    size_t n = split_units(src, &units);
    Buf key = {0};
    if (n > 0 && n <= MAX_UNITS_PER_KEY) {
        units_key(units, 0, n, &key);
        if (m->count == m->capacity) {
            m->capacity = m->capacity ? m->capacity * 2 : 64;
            m->entries = realloc(m->entries, m->capacity * sizeof(Entry));
        }
        m->entries[m->count].key = key.data;
        m->entries[m->count].value = strdup(dst);
        m->count++;
    } else {
        free(key.data);
    }
    free(units);
}

static void model_read_file(Model *m, const char *path) {
    FILE *f = fopen(path, "r");
    char line[4096];
    if (!f) return;
    while (fgets(line, sizeof line, f)) {
        char *tab, *end;
        size_t l = strlen(line);
        while (l > 0 && (line[l - 1] == '\n' || line[l - 1] == '\r')) line[--l] = '\0';
        if (l == 0 || line[0] == '#') continue;
        tab = strchr(line, '\t');
        if (!tab) continue;
        *tab = '\0';
        end = tab + 1;
        /* An empty target drops the source (e.g. a particle with no counterpart). */
        if (*line) model_add(m, line, end);
    }
    fclose(f);
}

static void model_free(Model *m) {
    size_t i;
    for (i = 0; i < m->count; i++) {
        free(m->entries[i].key);
        free(m->entries[i].value);
    }
    free(m->entries);
    free(m);
}

/* Appends a translated piece, spacing and capitalising Latin text. */
static void output_piece(Buf *out, const char *piece, size_t n, int *sentence_start) {
    if (n == 0) return;
    if (out->len > 0) {
        unsigned char last = (unsigned char) out->data[out->len - 1];
        unsigned char first = (unsigned char) piece[0];
        int last_word = is_word_byte(last);
        int last_punct = last == ',' || last == '.' || last == '?' || last == '!' || last == ';' || last == ':';
        if ((last_word || last_punct) && is_word_byte(first)) buf_append(out, " ", 1);
    }
    if (*sentence_start && piece[0] >= 'a' && piece[0] <= 'z') {
        char c = (char) toupper((unsigned char) piece[0]);
        buf_append(out, &c, 1);
        buf_append(out, piece + 1, n - 1);
    } else {
        buf_append(out, piece, n);
    }
    {
        unsigned char last = (unsigned char) piece[n - 1];
        if (last == '.' || last == '?' || last == '!') {
            *sentence_start = 1;
        } else if (is_word_byte((unsigned char) piece[0]) || (unsigned char) piece[0] >= 0x80) {
            *sentence_start = 0;
        }
    }
}

JNIEXPORT jlong JNICALL Java_com_selvitia_translator_Translator_LoadModel(
        JNIEnv *env, jclass clazz, jobject context, jstring pkgName, jstring key, jstring value,
        jstring resDir) {
    const char *src, *dst, *root;
    char dir_path[4096];
    DIR *dir;
    struct dirent *de;
    Model *m;
    (void) clazz;
    (void) context;
    (void) pkgName;
    if (key == NULL || value == NULL || resDir == NULL) return 0;
    src = (*env)->GetStringUTFChars(env, key, NULL);
    dst = (*env)->GetStringUTFChars(env, value, NULL);
    root = (*env)->GetStringUTFChars(env, resDir, NULL);
    snprintf(dir_path, sizeof dir_path, "%s/selvitia/%s2%s", root, src, dst);
    (*env)->ReleaseStringUTFChars(env, key, src);
    (*env)->ReleaseStringUTFChars(env, value, dst);
    (*env)->ReleaseStringUTFChars(env, resDir, root);

    dir = opendir(dir_path);
    if (!dir) return 0;
    m = calloc(1, sizeof(Model));
    while ((de = readdir(dir)) != NULL) {
        char file_path[8192];
        if (strncmp(de->d_name, "selvitia", 8) != 0) continue;
        snprintf(file_path, sizeof file_path, "%s/%s", dir_path, de->d_name);
        model_read_file(m, file_path);
    }
    closedir(dir);
    if (m->count == 0) {
        model_free(m);
        return 0;
    }
    qsort(m->entries, m->count, sizeof(Entry), entry_cmp);
    return (jlong) (intptr_t) m;
}

JNIEXPORT jstring JNICALL Java_com_selvitia_translator_Translator_Translate(
        JNIEnv *env, jclass clazz, jlong handle, jstring strInput) {
    const Model *m = (const Model *) (intptr_t) handle;
    const char *text;
    Unit *units;
    size_t n, i;
    Buf key = {0}, out = {0};
    int sentence_start = 1;
    jstring result;
    (void) clazz;
    if (m == NULL || strInput == NULL) return (*env)->NewStringUTF(env, "");
    text = (*env)->GetStringUTFChars(env, strInput, NULL);
    n = split_units(text, &units);
    buf_append(&out, "", 0);
    for (i = 0; i < n;) {
        size_t k, max = n - i < MAX_UNITS_PER_KEY ? n - i : MAX_UNITS_PER_KEY;
        const char *found = NULL;
        for (k = max; k >= 1; k--) {
            units_key(units, i, k, &key);
            found = model_find(m, key.data);
            if (found) break;
        }
        if (found) {
            output_piece(&out, found, strlen(found), &sentence_start);
            i += k;
        } else {
            output_piece(&out, units[i].start, units[i].len, &sentence_start);
            i++;
        }
    }
    result = (*env)->NewStringUTF(env, out.data);
    (*env)->ReleaseStringUTFChars(env, strInput, text);
    free(units);
    free(key.data);
    free(out.data);
    return result;
}
