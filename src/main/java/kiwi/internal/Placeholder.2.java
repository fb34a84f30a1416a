package kiwi.internal;

class Placeholder {
}
