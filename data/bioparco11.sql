-- The guide's content, built into assets/bioparco11.sqlite by the build (sqlite3).
PRAGMA user_version = 11;

CREATE TABLE zoo (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, titolo VARCHAR, descrizione TEXT, PRIMARY KEY (nid, lang));
CREATE TABLE orario (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, titolo VARCHAR, descrizione TEXT, PRIMARY KEY (nid, lang));
CREATE TABLE tariffa (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, titolo VARCHAR, descrizione TEXT, PRIMARY KEY (nid, lang));
CREATE TABLE adozioni (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, titolo VARCHAR, descrizione TEXT, PRIMARY KEY (nid, lang));
CREATE TABLE curiosita (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, titolo VARCHAR, descrizione TEXT, PRIMARY KEY (nid, lang));
CREATE TABLE aree_tematiche (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, titolo VARCHAR, descrizione TEXT, thumbnail VARCHAR, PRIMARY KEY (nid, lang));
CREATE TABLE categorie (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, descrizione VARCHAR, PRIMARY KEY (nid, lang));
CREATE TABLE animali (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, nome VARCHAR, descrizione TEXT, nomeScientifico VARCHAR, thumbnail VARCHAR,
	categoria INTEGER, area INTEGER, chiCe TEXT, posizione VARCHAR, latitudine DOUBLE, longitudine DOUBLE, PRIMARY KEY (nid, lang));
CREATE TABLE normativa (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, animale INTEGER NOT NULL, titolo VARCHAR, descrizione TEXT, PRIMARY KEY (nid, lang));
CREATE TABLE gallery_animali (animale INTEGER NOT NULL, prog INTEGER NOT NULL, url VARCHAR NOT NULL);
CREATE TABLE piante (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, nome VARCHAR, descrizione TEXT, nomeScientifico VARCHAR, thumbnail VARCHAR, PRIMARY KEY (nid, lang));
CREATE TABLE piante_posizioni (pianta INTEGER NOT NULL, latitudine DOUBLE NOT NULL, longitudine DOUBLE NOT NULL);
CREATE TABLE gallery_piante (pianta INTEGER NOT NULL, prog INTEGER NOT NULL, url VARCHAR NOT NULL);
CREATE TABLE eventi (nid INTEGER NOT NULL, lang VARCHAR NOT NULL, titolo VARCHAR, descrizione TEXT, thumbnail VARCHAR, dal VARCHAR NOT NULL, al VARCHAR, PRIMARY KEY (nid, lang));
CREATE TABLE gallery_eventi (evento INTEGER NOT NULL, prog INTEGER NOT NULL, url VARCHAR NOT NULL);
CREATE TABLE parameter (name VARCHAR NOT NULL, value VARCHAR NOT NULL, PRIMARY KEY (name));

INSERT INTO zoo VALUES (1, 'it', 'La storia', 'Il giardino zoologico apre nel 1911 nel cuore di Villa Borghese.');
INSERT INTO zoo VALUES (2, 'it', 'Il parco oggi', 'Oltre mille animali di duecento specie vivono in diciassette ettari di verde.');
INSERT INTO zoo VALUES (3, 'it', 'La missione', 'Conservazione delle specie minacciate, ricerca ed educazione ambientale.');

INSERT INTO orario VALUES (1, 'it', 'Orari', 'Tutti i giorni dalle 9.30 alle 17.00; in estate fino alle 18.00. Chiuso il 25 dicembre.');
INSERT INTO tariffa VALUES (1, 'it', 'Tariffe', 'Intero 16 euro; ridotto 13 euro; gratis per i bambini sotto un metro di altezza.');
INSERT INTO adozioni VALUES (1, 'it', 'Adotta un animale', 'Con una adozione simbolica sostieni la cura di un animale e ricevi il suo attestato.');

INSERT INTO curiosita VALUES (1, 'it', 'La giraffa', 'Sapevi che la lingua della giraffa è lunga quasi cinquanta centimetri?');
INSERT INTO curiosita VALUES (2, 'it', 'Il leone', 'Sapevi che il ruggito del leone si sente fino a otto chilometri di distanza?');
INSERT INTO curiosita VALUES (3, 'it', 'Il coccodrillo', 'Sapevi che il coccodrillo non può tirare fuori la lingua?');

INSERT INTO aree_tematiche VALUES (1, 'it', 'La savana africana', 'Leoni e giraffe tra erba alta e acacie.', 'http://cms.example/files/area_savana.jpg');
INSERT INTO aree_tematiche VALUES (2, 'it', 'La foresta tropicale', 'Primati tra gli alberi della foresta pluviale.', 'http://cms.example/files/area_foresta.jpg');
INSERT INTO aree_tematiche VALUES (3, 'it', 'Il rettilario', 'Rettili di tutto il mondo al caldo.', 'http://cms.example/files/area_rettilario.jpg');
INSERT INTO aree_tematiche VALUES (4, 'it', 'Il giardino delle farfalle', 'Un prato fiorito aperto in primavera.', NULL);

INSERT INTO categorie VALUES (1, 'it', 'Piccoli: da 1 a 10 kg');
INSERT INTO categorie VALUES (2, 'it', 'Giganti: oltre 1000 kg');
INSERT INTO categorie VALUES (3, 'it', 'Grandi: da 100 a 300 kg');
INSERT INTO categorie VALUES (4, 'it', 'Insetti e invertebrati');

INSERT INTO animali VALUES (1, 'it', 'Leone', 'Il re della savana vive in branchi guidati dalle femmine.', 'Panthera leo', 'http://cms.example/files/leone.jpg',
	3, 1, 'Nel nostro branco vivono un maschio e due femmine.', 'Savana', 41.918000, 12.486100);
INSERT INTO animali VALUES (2, 'it', 'Giraffa', 'Il più alto degli animali terrestri.', 'Giraffa camelopardalis', 'http://cms.example/files/giraffa.jpg',
	2, 1, NULL, 'Savana', 41.917500, 12.486700);
INSERT INTO animali VALUES (3, 'it', 'Orango', 'Una grande scimmia che vive sugli alberi del Borneo.', 'Pongo pygmaeus', 'http://cms.example/files/orango.jpg',
	3, 2, 'Qui vivono due oranghi nati in Europa.', 'Foresta', 41.917900, 12.486600);
INSERT INTO animali VALUES (4, 'it', 'Lemure', 'Un primate del Madagascar dalla lunga coda ad anelli.', 'Lemur catta', NULL,
	1, 2, NULL, 'Foresta', 41.917600, 12.486000);
INSERT INTO animali VALUES (5, 'it', 'Coccodrillo', 'Un rettile antico che caccia in acqua.', 'Crocodylus niloticus', 'http://cms.example/files/coccodrillo.jpg',
	3, 3, NULL, 'Rettilario', 41.918050, 12.486700);
INSERT INTO animali VALUES (6, 'it', 'Farfalla monarca', 'Una farfalla che migra per migliaia di chilometri.', 'Danaus plexippus', NULL,
	4, NULL, NULL, 'Serra', 41.917400, 12.486300);

INSERT INTO normativa VALUES (101, 'it', 1, 'CITES Appendice II', 'Il commercio del leone è controllato dalla convenzione di Washington (Appendice II).');
INSERT INTO normativa VALUES (103, 'it', 3, 'CITES Appendice I', 'L''orango è protetto: il suo commercio è vietato (Appendice I).');

INSERT INTO gallery_animali VALUES (1, 0, 'http://cms.example/files/leone_1.jpg');
INSERT INTO gallery_animali VALUES (1, 1, 'http://cms.example/files/leone_2.jpg');
INSERT INTO gallery_animali VALUES (1, 2, 'http://cms.example/files/leone_3.jpg');
INSERT INTO gallery_animali VALUES (2, 0, 'http://cms.example/files/giraffa_1.jpg');
INSERT INTO gallery_animali VALUES (2, 1, 'http://cms.example/files/giraffa_2.jpg');
INSERT INTO gallery_animali VALUES (3, 0, 'http://cms.example/files/orango_1.jpg');
INSERT INTO gallery_animali VALUES (3, 1, 'http://cms.example/files/orango_2.jpg');

INSERT INTO piante VALUES (1, 'it', 'Quercia', 'Una quercia secolare all''ingresso del parco.', 'Quercus robur', 'http://cms.example/files/quercia.jpg');
INSERT INTO piante VALUES (2, 'it', 'Palma nana', 'L''unica palma spontanea d''Europa.', 'Chamaerops humilis', 'http://cms.example/files/palma.jpg');

INSERT INTO piante_posizioni VALUES (1, 41.917800, 12.486050);
INSERT INTO piante_posizioni VALUES (2, 41.917650, 12.486450);
INSERT INTO piante_posizioni VALUES (2, 41.918150, 12.486250);

INSERT INTO gallery_piante VALUES (1, 0, 'http://cms.example/files/quercia_1.jpg');
INSERT INTO gallery_piante VALUES (1, 1, 'http://cms.example/files/quercia_2.jpg');
INSERT INTO gallery_piante VALUES (2, 0, 'http://cms.example/files/palma_1.jpg');
INSERT INTO gallery_piante VALUES (2, 1, 'http://cms.example/files/palma_2.jpg');

INSERT INTO eventi VALUES (1, 'it', 'Notte allo zoo', 'Visita serale con i guardiani.', 'http://cms.example/files/evento_notte.jpg', '2026-07-10 20:00:00', '2026-07-10 23:00:00');
INSERT INTO eventi VALUES (2, 'it', 'Festa di primavera', 'Giochi e laboratori per le famiglie.', 'http://cms.example/files/evento_primavera.jpg', '2026-04-01 10:00:00', NULL);

INSERT INTO gallery_eventi VALUES (1, 0, 'http://cms.example/files/evento_notte_1.jpg');
INSERT INTO gallery_eventi VALUES (1, 1, 'http://cms.example/files/evento_notte_2.jpg');
INSERT INTO gallery_eventi VALUES (2, 0, 'http://cms.example/files/evento_primavera_1.jpg');
INSERT INTO gallery_eventi VALUES (2, 1, 'http://cms.example/files/evento_primavera_2.jpg');
