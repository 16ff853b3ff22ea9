package com.elradex.models

/**
 * A knowledge base entry: a dictionary term or a question, with its text.
 */
class Article(val title: String, val value: String)
