/*
 * Route path name for the chat page.
 */
package com.ralvonex.modules.chat

const val PAGE_PATH_CHAT = "chat_page"
